/*
 * Pages through photos full-screen, taken from local paths or ImgData entries, and in edit mode
 * lets the user delete the photo on screen. initData reads the list and the start index from the
 * intent, gives the pager a PhotoPagerAdapter, and PageChangeListener keeps currentPosition and
 * the "n / total" title in step. Deleting a local path is done in place. An ImgData with server
 * ids goes to WorkOrderImagePresenter; otherwise removeCurrentImage, a PlanView callback, drops it
 * locally. Each deletion sets the shrunken list as the activity result, and removing the last
 * photo finishes the screen.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.workorder.presenter.WorkOrderImagePresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.PlanView;
import com.cybevex.view.widget.MyViewPager;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.photoview.PhotoViewAttacher;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhotoViewerActivity extends BaseActivity<WorkOrderImagePresenter> implements PlanView {
    @BindView(R.id.left_menu_button)
    ImageButton backButton;

    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.viewpager)
    MyViewPager viewPager;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.btn_delete)
    Button deleteButton;

    private List<String> stringPhotos = new ArrayList<>();
    private List<ImgData> imgDataList = new ArrayList<>();
    /**
     * Index of the page on screen; PageChangeListener keeps it current and the delete handler
     * reads it.
     */
    private int currentPosition = 0;

    private boolean isEditPhoto;
    private boolean isAppImgData;

    private long workOrderId;
    /**
     * When 1, ImgData entries with imgId 0 are decoded from local files; any other value loads
     * every ImgData URL through Picasso.
     */
    private int imgDataFlag;

    private PhotoPagerAdapter pagerAdapter = null;

    /**
     * Takes the larger of the integer width and height ratios, so the decoded image fits inside
     * the requested box. A 3000 x 4000 image against 768 x 1024 gives ratios 3 and 3, so 3. An
     * image smaller than the box gives 0, which BitmapFactory treats as 1. A zero reqWidth or
     * reqHeight throws ArithmeticException, which is caught and turned into -1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                      int reqHeight) {
        try {
            final int width = options.outWidth;
            final int height = options.outHeight;

            // Calculate ratios of height and width to requested height and width
            final int widthRatio = width / reqWidth;

            final int heightRatio = height / reqHeight;

            int inSampleSize = widthRatio > heightRatio ? widthRatio : heightRatio;

            Log.e("inSampleSize", String.valueOf(inSampleSize));
            return inSampleSize;
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_photo_viewer;
    }

    /**
     * Decodes in two passes over two separate streams: the first reads only the bounds, and the
     * second decodes with the computed sample size.
     */
    public Bitmap decodeSampledBitmap(String url, int reqWidth, int reqHeight) throws Exception {
        InputStream inputStream = openInputStream(url);
        if (inputStream == null)
            return null;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeStream(inputStream, null, options);
        } finally {
            inputStream.close();
        }

        int inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // A -1 from calculateInSampleSize makes this return null instead of decoding.
        if (inSampleSize < 0)
            return null;

        Log.e("size", String.valueOf(inSampleSize));

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // A fresh stream is opened because the first one has been read and closed.
        InputStream decodeStream = openInputStream(url);
        try {
            return BitmapFactory.decodeStream(decodeStream, null, options);
        } finally {
            decodeStream.close();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        currentPosition = getIntent().getIntExtra("intent_current_position", 0);
        isEditPhoto = getIntent().getBooleanExtra("intent_is_edit_photo", false);
        isAppImgData = getIntent().getBooleanExtra("intent_is_AppImgData_Object", false);
        workOrderId = getIntent().getLongExtra("intent_work_order_id", 0);

        if (isAppImgData) {
            imgDataList = getIntent().getParcelableArrayListExtra("intent_photo_list");
            imgDataFlag = getIntent().getIntExtra("intent_photo_viewer_img_data_flag", 0);
        } else {
            stringPhotos = getIntent().getStringArrayListExtra("intent_photo_list");
        }
        if (isEditPhoto) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        // The adapter holds the same list object that the delete handler edits, so
        // notifyDataSetChanged picks up removals.
        pagerAdapter = new PhotoPagerAdapter(isAppImgData ? imgDataList : stringPhotos);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The title is one-based: starting at position 2 of 5 items shows "3 / 5".
        titleText.setText((currentPosition + 1) + " / " + (isAppImgData ? imgDataList : stringPhotos).size());
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // throttleFirst drops repeat clicks inside the window, so a double tap acts once.
        RxView.clicks(backButton)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> onBackPressed());

        RxView.clicks(deleteButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    if (isAppImgData) {
                        // An ImgData whose work-order id and image id are both positive is deleted
                        // through the presenter; otherwise it is dropped here at once.
                        long imgId = imgDataList.get(currentPosition).getImgId();
                        if (workOrderId > 0 && imgId > 0) {
                            presenter.deleteWorkOrderImage(workOrderId, imgId);
                        } else {
                            removeCurrentImage();
                        }
                    } else {
                        // 没有网络加载的图片，只是手机选择的，可以直接删除
                        if (stringPhotos.size() == 1) {
                            stringPhotos.remove(currentPosition);
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(
                                    "intent_result_photo_list", (ArrayList<String>) stringPhotos)
                                    .putExtra("intent_is_edit_photo", isEditPhoto));
                            finish();
                        } else {
                            stringPhotos.remove(currentPosition);
                            // getItemPosition returns POSITION_NONE, so this rebuilds every page
                            // instead of keeping a stale view.
                            pagerAdapter.notifyDataSetChanged();
                            if (currentPosition == 0) {
                                currentPosition = 0;
                            }
                            // Steps back one page after a removal and stays at 0 for the first
                            // page: deleting page 3 of 5 leaves "2 / 4".
                            if (currentPosition > 0) {
                                currentPosition--;
                            }
                            viewPager.setCurrentItem(currentPosition);
                            titleText.setText((currentPosition + 1) + " / " + stringPhotos.size());
                            // The result is refreshed after each deletion to match the list left
                            // on screen.
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(
                                    "intent_result_photo_list", (ArrayList<String>) stringPhotos)
                                    .putExtra("intent_is_edit_photo", isEditPhoto));
                        }
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        getTracker().showMessage(message);
    }

    /**
     * 打开本地图片的输入流
     */
    public InputStream openInputStream(String url) throws Exception {
        url = url.replace("file://", "");
        return new FileInputStream(url);
    }

    @Override
    public void initPresenter() {
        presenter = new WorkOrderImagePresenter(this, this);
    }

    @Override
    public void initWidgets() {
        setCurrentPage(0);
    }

    // The viewer has its own title bar: a height of 0 hides the shared one, as other such screens
    // do.
    private void setCurrentPage(int appBarHeight) {
        setAppBarHeight(appBarHeight);
    }

    @Override
    public void removeCurrentImage() {
        if (imgDataList.size() == 1) {
            imgDataList.remove(currentPosition);

            // 成功返回图片集合
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(
                    "intent_result_photo_list", (ArrayList<ImgData>) imgDataList)
                    .putExtra("intent_is_edit_photo", isEditPhoto));
            finish();
        } else {
            imgDataList.remove(currentPosition);
            // A new adapter is set on the pager instead of notifying the old one, and
            // setCurrentItem then moves the pager to the adjusted page.
            viewPager.setAdapter(new PhotoPagerAdapter<>(imgDataList));

            if (currentPosition == 0) {
                currentPosition = 0;
            }
            if (currentPosition > 0) {
                currentPosition--;
            }
            viewPager.setCurrentItem(currentPosition);
            titleText.setText((currentPosition + 1) + " / " + imgDataList.size());

            // 成功返回图片集合
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(
                    "intent_result_photo_list", (ArrayList<ImgData>) imgDataList)
                    .putExtra("intent_is_edit_photo", isEditPhoto));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_OK);
    }

    /***********************
     * 页卡切换监听器
     ************************/
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps currentPosition in step with swipes; the delete handler relies on it to pick
            // the photo.
            currentPosition = position;
            titleText.setText((position + 1) + " / " + (isAppImgData ? imgDataList : stringPhotos).size());
        }
    }

    //-------------------------------------------------------------------------------------------------------
    class PhotoPagerAdapter<T> extends PagerAdapter {

        private List<T> items = new ArrayList<>();

        public PhotoPagerAdapter(List<T> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages, so a
            // removed photo does not stay visible.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by their own view, since instantiateItem returns the PhotoView it
            // added.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return loadPage(container, position);
        }

        /**
         * 加载图片
         */
        public View loadPage(ViewGroup container, int position) {
            // Builds one PhotoView per page. String items, and ImgData items with imgId 0 when
            // imgDataFlag is 1, are decoded synchronously from file with a sample size aimed at
            // 768 x 1024. Other ImgData items load through Picasso. An empty URL or a failed
            // decode leaves the page blank.
            final PhotoView photoView = new PhotoView(container.getContext());
            final PhotoViewAttacher attacher = new PhotoViewAttacher(photoView);
            if (items.get(position) instanceof String) {
                String url = (String) items.get(position);
                if (StringUtil.isNotEmpty(url)) {
                    try {
                        Bitmap bitmap = decodeSampledBitmap(url, 768, 1024);
                        photoView.setImageBitmap(bitmap);
                    } catch (Exception e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            } else {
                String url = ((ImgData) items.get(position)).getImgUrl();
                if (StringUtil.isNotEmpty(url)) {
                    if (imgDataFlag == 1) {
                        // imgId为0表示本地图片，直接从文件解码
                        if (((ImgData) items.get(position)).getImgId() == 0) {
                            try {
                                Bitmap bitmap = decodeSampledBitmap(url, 768, 1024);
                                photoView.setImageBitmap(bitmap);
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                        } else {
                            Picasso.with(activity)
                                    .load(url)
                                    .placeholder(R.mipmap.icon_photo_loading)
                                    .error(R.mipmap.icon_photo_load_error)
                                    .into(photoView, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            // Refreshes the zoom attacher for the image Picasso
                                            // has just set on the view.
                                            attacher.update();
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }
                    } else {
                        Picasso.with(activity)
                                .load(url)
                                .placeholder(R.mipmap.icon_photo_loading)
                                .error(R.mipmap.icon_photo_load_error)
                                .into(photoView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        attacher.update();
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                    }
                }
            }

            // The view is added to the container here because destroyItem removes the same object.
            container.addView(photoView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            return photoView;
        }
    }
}
