/*
 * A test screen that fires requests through the HttpClient, Retrofit service and FileDownloader
 * layers and shows the results in toasts, a text view and image views. initWidgets looks up the
 * buttons by id and initData then attaches their handlers, so initWidgets must run first or
 * initData dereferences null buttons. Three buttons use plain click listeners; the other four use
 * RxView clicks throttled so only the first tap in each 300 ms window fires. loadTop250,
 * loadIpInfo and loadVersion each build their own HttpClient, while the rest use
 * HttpClient.getInstance, and host lets one system property redirect every hard-coded outside
 * host.
 */
package com.cybevex.p.ui.test;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.app.util.ErrorMessages;
import com.cybevex.net.api.ApiService;
import com.cybevex.net.exception.ThrowableException;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.FileDownloader;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.http.HttpConfig;
import com.cybevex.net.http.ServiceFactory;
import com.cybevex.net.model.AppVersion;
import com.cybevex.net.model.FileEntry;
import com.cybevex.net.request.Request;
import com.cybevex.net.response.Response;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.DownloadCallback;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.IpInfo;
import com.cybevex.workorder.presenter.OfflineTrackPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.test.model.MovieModel;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Retrofit框架测试
 */
public class TestRetrofitActivity extends BaseActivity<OfflineTrackPresenter> {
    
    
    private Button btnGet;
    private Button btnPost;
    private Button btnGetVersion;
    private Button btnGetAppBanners;
    private Button btnGetDemo;
    private Button btnGetFileEntity;
    private Button btnGetThumbnail;
    
    @BindView(R.id.tv_result)
    TextView resultText;
    @BindView(R.id.iv_banner)
    ImageView bannerImg;
    @BindView(R.id.iv_banner_2)
    ImageView bannerImg2;
    @BindView(R.id.iv_thumbnail)
    ImageView thumbnailImg;

    /**
     * loadTop250, loadIpInfo and loadVersion each replace this, so it holds the client of the last
     * of those requests started.
     */
    private HttpClient client;
    /**
     * Computed once when the activity is created, so cybevex.testHost must be set before then to
     * change the host that loadIpInfo uses.
     */
    String baseUrl = host("http://ip.taobao.com/");
    
    /**
     * Shared request parameters: initData puts an ip entry here, but loadTop250 swaps in a new
     * map, which drops that entry.
     */
    private Map<String, String> params = new HashMap<>();
    private Map<String, String> headers = new HashMap<>();
    
    /**
     * The outside hosts that these tries name; the system property cybevex.testHost (scheme, host
     * and port) points them all at another server.
     */
    private static String host(String url) {
        String host = System.getProperty("cybevex.testHost");
        return host == null ? url : url.replaceFirst("^http://[^/]+", host);
    }

    @Override
    public int getLayoutId() {
        return R.layout.test_a_retrofit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // loadTop250 later replaces this map, and loadIpInfo builds its own local one, so this
        // entry reaches neither request.
        params.put("ip","203.0.113.33");
        headers.put("Accept", "application/json");

        // Default client on the configured base URL, the only one here built with caching turned
        // on.
        client = new HttpClient
                .Builder(this)
                .baseUrl(HttpConfig.getBaseUrl())
                .cache(true)
                .log(true)
                .build();
        
        // Plain listeners, not throttled, so quick repeated taps start repeated requests, each
        // building a new client.
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadTop250();
                
            }
        });
        btnPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadIpInfo();
            }
        });
        
        btnGetVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVersion();
            }
        });

        // app banners 接口测试
        RxView.clicks(btnGetAppBanners)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> loadAppBanners());

        // demo 接口测试
        RxView.clicks(btnGetDemo)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> requestDemo());
      
        // 测试得到fileEntity
        RxView.clicks(btnGetFileEntity)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> requestFileEntry());
        
        // 测试缩略图获取
        RxView.clicks(btnGetThumbnail)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    // Both downloads start at once and finish independently: the thumbnail goes to
                    // thumbnailImg and the banner to bannerImg2.
                    String thumbUrl = host("http://docs.example/documents/20566/140330/f7209266-f367-4876-9005-92652d04a59b?imageThumbnail=1");
                    downloadThumbnail(thumbUrl);
                    
                    String bannerUrl = host("http://docs.example/documents/20566/137737/sy_04.png");
                    downloadBannerImage(bannerUrl);
                });
      
    }
    
    @Override
    public void initPresenter() {
    }
    
    @Override
    public void initWidgets() {
        // findViewInContent returns a View that is cast here, so each id must name a Button in the
        // test_a_retrofit layout or the cast throws ClassCastException.
        btnGet = (Button) findViewInContent(R.id.btn_get);
        btnPost = (Button) findViewInContent(R.id.btn_post);
        
        btnGetVersion = (Button) findViewInContent(R.id.btn_get_version);
        btnGetAppBanners = (Button) findViewInContent(R.id.btn_get_app_banners);
        btnGetDemo = (Button) findViewInContent(R.id.btn_get_demo);
        btnGetFileEntity = (Button) findViewInContent(R.id.btn_get_file_entity);
        btnGetThumbnail = (Button) findViewInContent(R.id.btn_get_thumbnail);
        
    }
    
    /**
     * Asks for one entry, start 0 and count 1, of the movie list; the same map goes to the builder
     * and to the request, and it also replaces the params field.
     */
    private void loadTop250() {
        params = new HashMap<>();
        params.put("start","0");
        params.put("count","1");

        client = new HttpClient.Builder(this)
                .params(params)
                .connectTimeout(5)
                .baseUrl(host("http://api.douban.com/"))
                .log(true)
                .build();
        
        // onNext casts the result to ResponseBody, so this request must deliver the raw body;
        // parsing into MovieModel happens here rather than in the client.
        client.request("v2/movie/top250", params, new BaseSubscriber(this) {
            @Override
            public void handleException(ThrowableException exception) {
                Toast.makeText(TestRetrofitActivity.this,  exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
    
            @Override
            public void onNext(Object result) {
                handleBody((ResponseBody) result);
            }

            public void handleBody(ResponseBody body) {
                try {
                    // bytes() reads the whole body into memory, and new String decodes it with the
                    // platform default charset. On IOException a stack trace is printed and
                    // a toast shows the error.
                    String json = new String(body.bytes());
                    Type type = new TypeToken<MovieModel>() {
                    }.getType();
                    MovieModel model = new Gson().fromJson(json, type);
                    Toast.makeText(TestRetrofitActivity.this, model.toString(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(TestRetrofitActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }.setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG));
    }

    /**
     * This local params hides the field, so the ip set here goes only to this request and the
     * field stays untouched.
     */
    private void loadIpInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ip","203.0.113.33");

        client = new HttpClient
                .Builder(this)
                .connectTimeout(8)
                .baseUrl(baseUrl)
                .log(true)
                .build();
        // The path is resolved against baseUrl, which host may already have pointed at another
        // server.
        client.request("com/cybevex/p/a/service/getIpInfo.php",params, new BaseSubscriber(this) {
            @Override
            public void handleException(ThrowableException exception) {
                Log.e("OkHttp", exception.getMessage());
                Toast.makeText(TestRetrofitActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onNext(Object result) {
                handleBody((ResponseBody) result);
            }
            
            public void handleBody(ResponseBody body) {
                try {
                    String json = new String(body.bytes());
                    // The anonymous TypeToken subclass keeps the generic argument, so Gson builds
                    // an IpInfo for the data; because response is declared as a raw type, getData
                    // still needs the cast below.
                    Type type = new TypeToken<Response<IpInfo>>() {
                    }.getType();
                    Response response = new Gson().fromJson(json, type);
                    Toast.makeText(TestRetrofitActivity.this, ((IpInfo) response.getData()).toString(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(TestRetrofitActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }.setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG));
    }
    
   
    
    /**
     * Fetches version.json from a fixed server with connect and read timeouts of 10 each;
     * onSuccess receives an AppVersion, the ResultCallback's type argument, and onError turns the
     * throwable into text through ErrorMessages.
     */
    public void loadVersion() {
        client = new HttpClient
                .Builder(this)
                .connectTimeout(10)
                .readTimeout(10)
                .baseUrl(host("http://203.0.113.10/"))
                .log(true)
                .build();
        
        client.get("update/version.json", new ResponseSubscriber(this, new ResultCallback<AppVersion>() {
            @Override
            public void onSuccess(AppVersion data) {
                ToastUtil.showToast(TestRetrofitActivity.this, data.toString());
            }
            
            @Override
            public void onError(Throwable throwable) {
                ToastUtil.showToast(TestRetrofitActivity.this,  ErrorMessages.getMessage(throwable));
            }
        }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG));
    }

    /**
     * Builds the banners URL from ApiPaths.appBannersUrl and the string Request makes from the
     * parameters, then calls a Retrofit service directly instead of going through HttpClient.
     */
    public void loadAppBanners() {

        //公共参数
        Map<String, String> params = new HashMap<>();
        params.put("groupId", "123456789");
        String bannersUrl = String.format(ApiPaths.appBannersUrl, Request.instance(activity).build(params));

        // The service comes from ServiceFactory with a user name and password passed as the second
        // and third arguments.
        ApiService apiService =
                ServiceFactory.createService(ApiService.class, "sa", "YOUR_PASSWORD");
        Call<Response> call = apiService.fetchCall(HttpClient.absoluteUrl(null, bannersUrl));
        // enqueue runs the call asynchronously; a failure is only logged, and the body is logged
        // only for a successful status, so any other status shows nothing.
        call.enqueue(new Callback<Response>() {
            @Override
            public void onFailure(Call<Response> call, Throwable throwable) {
                Log.d("Error", throwable.getMessage());
            }

            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                if (response.isSuccessful()) {
                    LogUtil.error("response.body() = " + response.body().toString());
                }
            }
        });
    }

    /**
     * Uses the shared client from HttpClient.getInstance, so the client field is left as it is;
     * the String type argument makes onSuccess receive the result as text, which goes into
     * resultText.
     */
    public void requestDemo() {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", "123456789");
        String oauthUrl = String.format(ApiPaths.demoUrl, Request.instance(activity).build(params));
        HttpClient.getInstance(activity).get(oauthUrl, new ResponseSubscriber(activity, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                resultText.setText("结果："+data);
            }
            
            @Override
            public void onError(Throwable throwable) {
                getTracker().show(ErrorMessages.getMessage(throwable));
            }
        }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG));
    }

    /**
     * Two chained steps: the first request returns a FileEntry, and its onSuccess builds a
     * download URL from the entry's group id, title and uuid and passes it to downloadFile with
     * the title as the saved name.
     */
    public void requestFileEntry() {
        String fileEntryUrl = String.format(ApiPaths.fileEntryPathFormat,  "20566", "locations.zip");
        HttpClient.getInstance(activity).get(fileEntryUrl, new ResponseSubscriber(activity, new ResultCallback<FileEntry>() {
            @Override
            public void onSuccess(FileEntry entry) {
                resultText.setText("结果："+entry.toString());

                // 测试文件下载
                String downloadUrl = String.format(ApiPaths.documentPathFormat, entry.getGroupId(), entry.getTitle(), entry.getUuid());
                downloadFile(downloadUrl,entry.getTitle());
            }
            
            @Override
            public void onError(Throwable throwable) {
                getTracker().show(ErrorMessages.getMessage(throwable));
            }
        }).setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG).setProgressEnabled(true));
    }

    /**
     * 测试下载缩略图
     */
    public void downloadThumbnail(String downloadUrl) {
        // Saves under a fixed file name with null as the second argument, so every call uses the
        // same name; onFile then has Picasso load the saved file into thumbnailImg.
        FileDownloader
                .getInstance(activity)
                .downloadAs(downloadUrl, null, "20170320164630113.jpg", new DownloadCallback() {
                    @Override
                    public void onFailure(ThrowableException throwable) {
                        getTracker().show(ErrorMessages.getMessage(throwable));
                    }
                    
                    @Override
                    public void onFile(String path, String fileName, long fileSize) {
                        // 下载完成, 加载到image
                        Picasso.with(activity)
                                .load(new File(path))
                                .into(thumbnailImg);
                    }
                })
        ;
    }


    /**
     * 测试下载文件
     */
    public void downloadFile(String downloadUrl, String key) {
        // Downloads through HttpClient rather than FileDownloader and saves under key as the file
        // name; on success it only logs the path and size.
        HttpClient
                .getInstance(activity)
                .downloadAs(downloadUrl, null, key, new DownloadCallback() {
                    @Override
                    public void onFailure(ThrowableException throwable) {
                        getTracker().show(ErrorMessages.getMessage(throwable));
                    }

                    @Override
                    public void onFile(String path, String fileName, long fileSize) {
                        LogUtil.debug("path =" + path + ", fileSize = " + fileSize);
                    }
                })
        ;
    }

    public void downloadBannerImage(String downloadUrl) {
        // Uses download with no file name, so the callback reports which path and name were used;
        // Picasso loads the result into bannerImg2.
        HttpClient
                .getInstance(activity)
                .download(downloadUrl, new DownloadCallback() {
                    @Override
                    public void onFailure(ThrowableException throwable) {
                        getTracker().show(ErrorMessages.getMessage(throwable));
                    }

                    @Override
                    public void onFile(String path, String fileName, long fileSize) {
                        // 下载完成, 加载到image
                        Picasso.with(activity)
                                .load(new File(path))
                                .into(bannerImg2);
                    }
                })
        ;
    }

}
