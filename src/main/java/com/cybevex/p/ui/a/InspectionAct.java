/*
 * Runs one inspection work order screen: a Baidu map with the user's position, the recorded track
 * and defect markers, plus a right-hand drawer whose list switches between order details,
 * inspected addresses and reported defects. loadWorkOrderFromIntent takes the order from the
 * launching Intent, and its status decides which detail request is made and how the start/end
 * button behaves. Requests go to InspectionPresenter, which answers through the InspectionView
 * callbacks (showWorkDetail, showTrack, showLocations and others) that fill the list, redraw map
 * overlays or open dialogs. Starting and ending an inspection both pass through a nearby-location
 * popup, and preference entries prefixed with the work order id hold the start time, start
 * location and visited location ids until the order is submitted. A listener on the application's
 * LocationClient keeps lastLocation current and, while an editable order is in progress, adds
 * accepted fixes to trackPoints and redraws the track.
 */
package com.cybevex.p.ui.a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.sysarel.xlistview.XListView;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.dialog.LoadingDialogManager;
import com.cybevex.net.model.UserGroup;
import com.cybevex.net.model.UserInfo;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.ImageCache;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AlreadyUpDefectModel;
import com.cybevex.p.model.DefectsBean;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.InfoBean;
import com.cybevex.p.model.InspectionAddress;
import com.cybevex.p.model.InspectionSubmit;
import com.cybevex.p.model.InspectionWork;
import com.cybevex.p.model.InspectionWorkDetialModel;
import com.cybevex.p.model.LatelyWorkOrderModel;
import com.cybevex.p.model.TrackModel;
import com.cybevex.p.model.WoIdAndWogId;
import com.cybevex.workorder.presenter.InspectionPresenter;
import com.cybevex.app.ui.adapter.AlreadyUpDefectAdapter;
import com.cybevex.app.ui.adapter.InspectionAddressAdapter;
import com.cybevex.app.ui.adapter.InspectionInfoAdapter;
import com.cybevex.app.ui.adapter.LocationAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.fragment.MainFragemnt;
import com.cybevex.p.ui.service.LocationService;
import com.cybevex.p.ui.view.InspectionView;
import com.cybevex.app.util.AppGlobals;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.app.util.LocationLogger;
import com.cybevex.p.widget.LocationPopup;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InspectionAct extends BaseActivity<InspectionPresenter> implements InspectionView {


    /**
     * Extra keys shared with the activities this screen launches; onClickUpLoadDefect sends the
     * order id under workOrderIdKey and the last fix under bdLocationKey.
     */
    public static String workOrderCodeKey = "inspection_work_order_code";
    public static String workOrderIdKey = "inspection_work_order_id";
    public static String gpsLonKey = "inspection_gps_lon";
    public static String gpsLatKey = "inspection_gps_lat";
    public static String bdLocationKey = "inspection_bdlocation";
    // The names other classes read the same keys by.
    public static String EXTRA_ORDER_CODE = workOrderCodeKey;
    public static String EXTRA_ORDER_ID = workOrderIdKey;
    /**
     * WorkOrderId, INTENT_ITEM_ID and EXTRA_ORDER_ID hold the same string as workOrderIdKey, so a
     * long put under any of them is what the fallback branch of loadWorkOrderFromIntent reads.
     */
    public static String WorkOrderId = workOrderIdKey;
    public static String INTENT_ITEM_ID = workOrderIdKey;
    /**
     * INTENT_LOCATION_X is the longitude key and INTENT_LOCATION_Y the latitude key.
     */
    public static String INTENT_LOCATION_X = gpsLonKey;
    public static String INTENT_LOCATION_Y = gpsLatKey;

    @BindView(R.id.tv_draw)
    TextView tvDraw;
    @BindView(R.id.tv_draw_other)
    TextView tvDrawOther;
    @BindView(R.id.imbtn_inspection1)
    ImageButton imbtnInspection1;
    @BindView(R.id.imbtn_inspection2)
    ImageButton imbtnInspection2;
    @BindView(R.id.imbtn_inspection3)
    ImageButton imbtnInspection3;
    @BindView(R.id.imbtn_inspection4)
    ImageButton imbtnInspection4;
    @BindView(R.id.tv_start_inspection)
    TextView tvStartInspection;
    @BindView(R.id.tv_inspection_defect_num)
    TextView tvInspectionDefectNum;
    @BindView(R.id.swr_inspection_info)
    SwipeRefreshLayout swrInspectionInfo;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.lv_inspection_info)
    XListView lvInspectionInfo;
    @BindView(R.id.btn_collect_locations)
    ImageButton btnCollectLocations;
    @BindView(R.id.tv_camera)
    TextView tvCamera;
    @BindView(R.id.tv_up_defect)
    TextView tvUpDefect;
    @BindView(R.id.img_inspection_camera)
    ImageView imgInspectionCamera;
    @BindView(R.id.img_inspection_defect)
    ImageView imgInspectionDefect;
    @BindView(R.id.rlay_up_defect)
    RelativeLayout rlayUpDefect;
    @BindView(R.id.rlay_camera)
    RelativeLayout rlayCamera;
    @BindView(R.id.a_inspection_new)
    LinearLayout aInspectionNew;
    @BindView(R.id.a_inspection_content)
    RelativeLayout aInspectionContent;
    @BindView(R.id.rlay_bugs)
    FrameLayout rlayBugs;
    @BindView(R.id.llay_inspection_menu)
    LinearLayout llayInspectionMenu;
    @BindView(R.id.draw_right)
    DrawerLayout drawRight;
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Shows a copy of tvDraw's text, taken once in loadWorkOrderFromIntent; later changes to
     * tvDraw in showWorkDetail do not reach it.
     */
    @BindView(R.id.tv_workorder_id)
    TextView workOrderIdText;

    /**
     * Status codes as the code uses them: 1 gives a start button, 2 an in-progress order whose
     * button continues or ends it, 3 a completed order with a grayed, read-only screen.
     */
    private Long workOrderId;
    private int workOrderStatus;
    /**
     * Filled from the work order detail and used by the end flow in showLocations only as
     * fallbacks when preferences hold no start time or start location for this order.
     */
    private long startTime;
    private long startLocationId;

    /**
     * Defects of the last loaded track; drawTrack redraws them as markers after every map clear.
     */
    private List<DefectsBean> defects;

    //界面控件和数据
    private List<InfoBean> infoItems = null;
    private InspectionInfoAdapter infoAdapter = null;
    private InspectionAddressAdapter addressAdapter = null;
    private List<InspectionAddress.Address> addresses = null;
    /**
     * Backing list of defectAdapter, so it is mutated in place: cleared and refilled when a first
     * page arrives, appended to when a load-more page arrives.
     */
    private List<AlreadyUpDefectModel.AlreadyUpDefect> upDefects = new ArrayList<>();
    private AlreadyUpDefectAdapter defectAdapter = null;
    /**
     * Candidate locations for the correction dialog; showLocationPicker shows this same list
     * object and filterLocations searches it.
     */
    private List<Location> allLocations = new ArrayList<>();
    private InspectionWorkDetialModel workOrderDetail = null;
    /**
     * True asks showDefect to replace the defect list with the next page (first load or
     * pull-to-refresh); false makes it append (load-more).
     */
    private boolean showingUpDefects = false;
    /**
     * Which drawer tab is showing: 1 details, 2 addresses, 3 defects; 0 until one of the drawer
     * buttons is tapped, which setRefreshAction leaves without a listener.
     */
    private int currentTab = 0;


    //记录缓存数据
    private BDLocation lastLocation;
    /**
     * Handed to presenter.endInspection as the photo list when the order is submitted.
     */
    private List<String> photoPaths = new ArrayList<>();

    //提交数据

    private long pendingLocationId = 0;
    /**
     * While true, the next fix only centres the map at zoom 19; startLocating sets it back to true
     * so a restart recentres once more.
     */
    private boolean firstLocationFix = true;
    /**
     * Decided in showWorkDetail; the live track is extended only while this is true and the status
     * is 2.
     */
    private boolean inspectionEditable = false;


    //地图
    private LocationService locationService = App.getInstance().getMapManager();
    private LocationClient locationClient = locationService.getClient();
    private BaiduMap baiduMap;
    private LocationPopup locationPopup;
    /**
     * Tracks whether a defect info window is open, so a second tap on a marker closes it instead
     * of opening another.
     */
    private boolean infoWindowShown = false;
    /**
     * Live track points; seeded from the server in showTrack when record editing is allowed, then
     * extended by accepted fixes.
     */
    private List<LatLng> trackPoints = new ArrayList<>();

    //配合定位匹配位置用的location列表
    private LocationAdapter locationAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.a_inspection_new;
    }


    /**
     * Points the swipe-refresh gesture at the reload for the given tab; it is called after each
     * tab's data arrives so a pull reloads whatever the drawer shows. Values other than 1 to 3
     * leave the old listener in place.
     */
    public void setRefreshAction(int tabIndex) {
        switch (tabIndex) {
            case 1:
                // The details tab has no pull-to-refresh action; it is reloaded only through
                // onClickInfo.
                swrInspectionInfo.setOnRefreshListener(() -> {
                });
                break;
            case 2:
                swrInspectionInfo.setOnRefreshListener(() -> {
                    if (llEmptyLayout.getVisibility() == View.VISIBLE) {
                        llEmptyLayout.setVisibility(View.GONE);
                    }
                    presenter.loadInspectionAddress(workOrderId);
                });
                break;
            case 3:
                swrInspectionInfo.setOnRefreshListener(() -> {
                    if (llEmptyLayout.getVisibility() == View.VISIBLE) {
                        llEmptyLayout.setVisibility(View.GONE);
                    }
                    showingUpDefects = true;
                    // true marks a first-page load, so showDefect replaces the list instead of
                    // appending to it.
                    presenter.loadDefects(workOrderId, true);
                });
                break;
        }
    }


    /**
     * 从Intent加载工单
     */
    @SuppressWarnings("unchecked")
    public void loadWorkOrderFromIntent(Intent intent) {

        // Two launch routes pass different Serializable models; a third passes only the order id
        // as a long extra.
        InspectionWork inspectionWork = (InspectionWork) intent.getSerializableExtra("inspection_work_order");
        LatelyWorkOrderModel.LatelyWork latelyWork = (LatelyWorkOrderModel.LatelyWork) intent.getSerializableExtra(MainFragemnt.nearestWorkKey);


        // Only one of the two models may be present for a branch to run; each branch sets the id,
        // the status and the code shown in tvDraw.
        if (inspectionWork != null && latelyWork == null) {
            workOrderId = inspectionWork.getWorkOrderId();
            workOrderStatus = inspectionWork.getStatus();
            tvDraw.setText(inspectionWork.getOrderCode());

        } else if (inspectionWork == null && latelyWork != null) {
            workOrderId = latelyWork.getWorkOrderId();
            workOrderStatus = latelyWork.getStatus();
            tvDraw.setText(latelyWork.getOrderCode());

        } else if (inspectionWork == null && latelyWork == null) {
            // With only an id, the status is taken as 2 and tvDraw keeps its layout text until
            // showWorkDetail replaces it.
            workOrderId = intent.getExtras().getLong(workOrderIdKey);
            workOrderStatus = 2;

        }

        // Copies the current header text once; later updates to tvDraw do not reach
        // workOrderIdText.
        workOrderIdText.setText(tvDraw.getText().toString());

        // Orders in status 1 or 2 load their detail through loadOffLineDetail; any other status
        // goes through loadInspectionDetail. The same choice recurs in hideLoading,
        // onActivityResult and onClickInfo.
        if (workOrderStatus == 1 || workOrderStatus == 2) {
            presenter.loadOffLineDetail(workOrderId);
        } else {
            presenter.loadInspectionDetail(workOrderId);
        }
        // Must run after the status is set, because the button label and click action depend on
        // it.
        setupInspectionButton();
        // Completed orders skip the GPS prompt, since no new track is recorded for them.
        if (workOrderStatus != 3) {
            checkGps();
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public void initData(Bundle savedInstanceState) {
        // Runs first because later steps and the marker listener below use baiduMap, which initMap
        // assigns.
        initMap();
        loadWorkOrderFromIntent(getIntent());
        Log.e("initData---status", "initData---" + workOrderStatus);
        // Registers the listener before the map is moved, so the first fix can recentre it at zoom
        // 19.
        startLocating();
        moveToLastKnownLocation();

        //抽屉设置监听器，打开抽屉后抽屉禁止滑动
        drawRight.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Drawer lock modes follow DrawerLayout: 0 unlocked, 1 locked closed, 2 locked
                // open. After closing, the drawer cannot be swiped open and opens only through
                // openDrawer from the drawer buttons.
                drawRight.setDrawerLockMode(0);
            }

            @Override
            public void onDrawerClosed(View view) {
                drawRight.setDrawerLockMode(1);
            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        //滚动条触发抽屉和地图的滑动方式不同，需要加上这个方法让地图和抽屉的滑动事件分开，
        swrInspectionInfo.setOnTouchListener((view, event) -> {
            // While a finger moves over the refresh layout the drawer is locked open, so the drag
            // scrolls content instead of closing the drawer; returning false leaves the touch to
            // the layout itself.
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                drawRight.setDrawerLockMode(2);
                return false;
            } else {
                drawRight.setDrawerLockMode(0);
                return false;
            }
        });

        //设置infowindow
        baiduMap.setOnMarkerClickListener(marker -> {
            // Start, end and in-progress markers carry no extra Bundle, so only defect markers
            // from drawDefectMarkers open an info window.
            if (marker.getExtraInfo() == null) return false;
            DefectsBean defectModel = ((DefectsBean) marker.getExtraInfo().get("info"));
            // When a window is already open, the tap only hides it; the flip of infoWindowShown
            // after this branch covers both cases.
            if (!infoWindowShown) {
                View view = LayoutInflater.from(this).inflate(R.layout.defect_infowindow, null);
                ImageView qx_pic = (ImageView) view.findViewById(R.id.iv_qx_pic);
                TextView location_name = (TextView) view.findViewById(R.id.tv_location_name);
                TextView equipment_name = (TextView) view.findViewById(R.id.tv_equipment_name);
                TextView defect_status = (TextView) view.findViewById(R.id.tv_defect_status);
                TextView defect_detail = (TextView) view.findViewById(R.id.tv_defect_detail);
                TextView defect_find_time = (TextView) view.findViewById(R.id.tv_defect_find_time);
                TextView defect_fix_deadline = (TextView) view.findViewById(R.id.tv_defect_fix_deadline);
                ImageView ivCLoseInfoWindow = (ImageView) view.findViewById(R.id.iv_chose_infowindow);

                assert defectModel != null;
                location_name.setText(defectModel.getLocationName());
                equipment_name.setText(defectModel.getBodyName());
                defect_status.setText(defectModel.getStatusName());
                defect_detail.setText(defectModel.getDescription());

                // A time of 0 stands for an unset value and shows as blank instead of a date at
                // the epoch.
                defect_find_time.setText(defectModel.getDetectTime() != 0
                        ? DateUtil.formatDate(defectModel.getDetectTime(), "yyyy-MM-dd HH:mm") : "");
                defect_fix_deadline.setText(defectModel.getMaintenanceDeadline() != 0
                        ? DateUtil.formatDate(defectModel.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm") : "");

                //缩略图下载与获取
                if (!defectModel.getPhotos().isEmpty()) {
                    // Preferences map a thumbnail URL to the file downloadFile saved. A download
                    // starts only when nothing is stored for the first photo's URL; otherwise that
                    // file is shown.
                    if (StringUtil.isEmpty(PrefsUtil.getString(activity, defectModel.getPhotos().get(0).getThumbnailUrl()))) {

                        if (defectModel.getPhotos() != null && defectModel.getPhotos().size() > 0) {
                            // The file name is the text after the last slash, so ".../img/a1.jpg"
                            // becomes "a1.jpg"; a URL without a slash gives the whole string,
                            // because lastIndexOf returns -1 and the substring then starts at 0.
                            String imgData = defectModel.getPhotos().get(0).getImgUrl();
                            String filename = imgData.substring(imgData.lastIndexOf("/") + 1);
                            //下载图片
                            presenter.downloadImage(qx_pic, filename, defectModel.getPhotos().get(0).getThumbnailUrl());
                        } else {
                            qx_pic.setImageResource(R.mipmap.icon_photo_empty);
                        }

                    } else {
                        // Shows the file path stored under the thumbnail URL, through ImageCache.
                        qx_pic.setImageBitmap(ImageCache.loadBitmap(PrefsUtil.getString(activity, defectModel.getPhotos().get(0).getThumbnailUrl())));
                    }
                } else {
                    // A defect without photos shows the placeholder icon.
                    String filePath = null;
                    if (!StringUtil.isEmpty(filePath)) {
                        qx_pic.setImageBitmap(ImageCache.loadBitmap(filePath));
                    } else {
                        qx_pic.setImageResource(R.mipmap.icon_photo_empty);
                    }
                }

                List<ImgData> photoListData = defectModel.getPhotos();//photoListData有图片UrL
                //缩略图的点击事件
                if (!photoListData.isEmpty()) {
                    // Opens the photo viewer read-only at the first photo; request code 2 is not
                    // handled in onActivityResult, so its result changes nothing here.
                    qx_pic.setOnClickListener(view1 -> {
                        Intent intent = new Intent(activity, PhotoViewerActivity.class);
                        intent.putExtra("intent_current_position", 0)
                                .putExtra("intent_is_edit_photo", false)
                                .putExtra("intent_is_AppImgData_Object", true)
                                .putParcelableArrayListExtra("intent_photo_list",
                                        (ArrayList) photoListData);
                        startActivityForResult(intent, 2);
                    });
                }

                //点击事件
                ivCLoseInfoWindow.setOnClickListener(view12 -> {
                    // Closing by the button flips the flag itself, since no marker tap follows to
                    // flip it back.
                    baiduMap.hideInfoWindow();
                    infoWindowShown = !infoWindowShown;
                });
                LatLng ll = marker.getPosition();
                // The window is anchored 200 screen pixels above the marker so it does not cover
                // it: a marker drawn at (540, 900) gets an anchor at (540, 700), converted back to
                // map coordinates.
                Point p = baiduMap.getProjection().toScreenLocation(ll);
                LogUtil.error("--!" + p.x + " , " + p.y);
                p.y -= 200;
                LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
                InfoWindow window = new InfoWindow(view, llInfo, 0);
                baiduMap.showInfoWindow(window);
            } else {
                baiduMap.hideInfoWindow();
            }
            // Runs after both branches: an opened window leaves the flag true, a hidden one leaves
            // it false.
            infoWindowShown = !infoWindowShown;
            return false;
        });

        //滚动事件
        lvInspectionInfo.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                switch (i) {
                    //滚动条停止，抽屉可滑动
                    case SCROLL_STATE_IDLE:
                        drawRight.setDrawerLockMode(0);
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                    case SCROLL_STATE_FLING:
                        //滚动条滚动时，抽屉禁止滑动
                        drawRight.setDrawerLockMode(2);
                        break;

                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * 采集本地地址
     */
    final void saveLocationAddress(EditText addressEss, double latitude, double altitude, EditText etBz,
                                   DialogInterface dialogInterface, int which) {
        //保存经纬度
        if (TextUtils.isEmpty(addressEss.getText())) {
            // An empty location name stops the save with a toast, and nothing is written to
            // LocationLogger.
            getTracker().showToast("请填写位置！");
            return;
        }
        // Passes the two coordinates on in the order received, with the entered name and remark.
        LocationLogger.getInstance(activity).saveAddress(latitude, altitude, addressEss.getText().toString(), etBz.getText().toString());
        dialogInterface.dismiss();
    }

    /**
     * 显示图片
     */
    @Override
    public void showImage(ImageView imageView, String filename) {
        imageView.setImageBitmap(ImageCache.loadBitmap(filename));
    }

    /**
     * 显示已上报缺陷
     */
    @Override
    public void showDefect(AlreadyUpDefectModel defects) {
        // Stops the spinner started by onClickUpDefect or by the pull-to-refresh gesture.
        if (swrInspectionInfo.isRefreshing()) {
            swrInspectionInfo.setRefreshing(false);
        }
        if (llEmptyLayout.getVisibility() == View.VISIBLE) {
            llEmptyLayout.setVisibility(View.GONE);
        }
        // Load-more stays off until the page size below shows whether another page may exist.
        lvInspectionInfo.setPullLoadEnable(false);
        // An empty page changes nothing in the list; only an empty first page switches to the
        // empty message.
        if (defects.getList() != null && defects.getList().size() > 0) {
            lvInspectionInfo.setVisibility(View.VISIBLE);
            // A first page reuses the existing adapter if there is one and reattaches it when the
            // list was showing another tab's adapter.
            if (showingUpDefects) {
                if (defectAdapter != null) {
                    upDefects.clear();
                    upDefects.addAll(defects.getList());
                    if (lvInspectionInfo.getAdapter() == defectAdapter) {
                        defectAdapter.notifyDataSetChanged();
                    } else {
                        lvInspectionInfo.setAdapter(defectAdapter);

                    }
                } else {
                    // The first page ever creates the adapter over upDefects, so later pages can
                    // be appended to that same list.
                    upDefects.addAll(defects.getList());
                    defectAdapter = new AlreadyUpDefectAdapter(this, upDefects, R.layout.item_inspection_defect);
                    lvInspectionInfo.setAdapter(defectAdapter);
                }
            } else {
                // A load-more page is appended to what is already shown.
                upDefects.addAll(defects.getList());
                defectAdapter.notifyDataSetChanged();
            }
            // A page of fewer than 10 items is taken as the last one: 7 defects disable load-more,
            // 10 or more keep it on.
            if (defects.getList().size() < 10) {
                lvInspectionInfo.setPullLoadEnable(false);
            } else {
                lvInspectionInfo.setPullLoadEnable(true);
            }
            swrInspectionInfo.setVisibility(View.VISIBLE);
        } else if (showingUpDefects) {
            // An empty first page hides the list and shows the no-reported-defects message in the
            // empty layout.
            swrInspectionInfo.setVisibility(View.GONE);
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("还没有已上报的缺陷");
            lvInspectionInfo.setVisibility(View.GONE);
        }
        // Re-arms pull-to-refresh for whichever tab is current, since other tabs' loads replace
        // the listener.
        setRefreshAction(currentTab);
        lvInspectionInfo.setXListViewListener(new XListView.IXListViewListener() {


            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page in append mode, so showDefect adds to upDefects
                // instead of clearing it.
                showingUpDefects = false;
                presenter.loadDefects(workOrderId, false);
            }
        });
        BehaviorAgent.logEvent(70000003);
    }

    @Override
    public void showAddress(InspectionAddress address) {
        if (swrInspectionInfo.isRefreshing()) {
            swrInspectionInfo.setRefreshing(false);
        }
        if (llEmptyLayout.getVisibility() == View.VISIBLE) {
            llEmptyLayout.setVisibility(View.GONE);
        }
        lvInspectionInfo.setPullLoadEnable(false);
        // Each call builds a new adapter over the returned list; nothing from an earlier load is
        // kept.
        addresses = address.getList();
        if (addresses == null || addresses.size() == 0) {
            llEmptyLayout.setVisibility(View.VISIBLE);
            tvLoadFail.setText("没有已巡检的位置");
            lvInspectionInfo.setVisibility(View.GONE);
            swrInspectionInfo.setVisibility(View.GONE);
        } else {
            // The header shows the reported time, four spaces, then the location count label with
            // its value.
            tvDrawOther.setText(address.getTime() + "    位置数量：" + address.getLocationNum());
            swrInspectionInfo.setVisibility(View.VISIBLE);
            lvInspectionInfo.setVisibility(View.VISIBLE);
            addressAdapter = new InspectionAddressAdapter(this, addresses, R.layout.item_xj_address);
            lvInspectionInfo.setAdapter(addressAdapter);
        }

        BehaviorAgent.logEvent(70000002);
        setRefreshAction(currentTab);

    }

    @Override
    public void showWorkDetail(InspectionWorkDetialModel workOrderDetail) {
        // Kept as fallbacks for the end flow in showLocations when preferences lack this order's
        // start values.
        startTime = workOrderDetail.getStartTime();
        startLocationId = workOrderDetail.getStartLocationId();
        if (swrInspectionInfo.isRefreshing()) {
            swrInspectionInfo.setRefreshing(false);
        }
        if (llEmptyLayout.getVisibility() == View.VISIBLE) {
            llEmptyLayout.setVisibility(View.GONE);
        }

        boolean permitEditLocation;
        // For completed orders the server's flag decides whether locations can be collected;
        // otherwise the user's group permission named by this string decides.
        if (workOrderDetail.getStatus() == 3) {
            permitEditLocation = workOrderDetail.getPermitEditLocation();
        } else {
            permitEditLocation = UserGroup.checkPermit(activity, "位置编辑");
        }

        if (permitEditLocation) {
            btnCollectLocations.setVisibility(View.VISIBLE);
        } else {
            btnCollectLocations.setVisibility(View.GONE);
        }

        //添加判断权限，获取工单详情中是否有权限的参数，有则确定一切都取该参数。无目前状态是已完成，也是不可编辑。
        if (workOrderDetail.getStatus() == 3) {
            if (workOrderDetail.getPermitEditRecord() != null) {
                inspectionEditable = workOrderDetail.getPermitEditRecord();
            } else {
                inspectionEditable = false;
            }
        } else {
            // An unfinished order is editable only by its executor, compared by user id.
            if (UserInfo.getInstance(activity).getUserId().longValue()
                    == workOrderDetail.getExecutorId() && workOrderDetail.getStatus() != 3) {
                inspectionEditable = true;
            } else {
                inspectionEditable = false;
            }
        }
        //没有权限的界面
        if (!inspectionEditable) {
            // Without edit rights the screen turns gray and the start/end, camera and defect
            // controls are set as showNotStartedUi describes.
            showNotStartedUi();
        } else {
            imbtnInspection2.setVisibility(View.GONE);
            tvStartInspection.setEnabled(true);
            rlayCamera.setEnabled(true);
            rlayUpDefect.setEnabled(true);
        }

        lvInspectionInfo.setPullLoadEnable(false);
        lvInspectionInfo.setVisibility(View.VISIBLE);

        // The detail's status replaces the one from the Intent, which changes how later fixes,
        // tracks and the button behave.
        workOrderStatus = workOrderDetail.getStatus();
        this.workOrderDetail = workOrderDetail;

        // A defect count of 0 hides the badge but keeps its layout space (INVISIBLE, not GONE).
        int defectNum = this.workOrderDetail.getDefectNum();
        tvDraw.setText(this.workOrderDetail.getInspectionCode());

        if (defectNum != 0) {
            tvInspectionDefectNum.setVisibility(View.VISIBLE);
            tvInspectionDefectNum.setText(String.valueOf(defectNum));
        } else {
            tvInspectionDefectNum.setVisibility(View.INVISIBLE);
        }

        // The details tab always gets a new adapter built from this detail.
        infoItems = buildInfoItems(this.workOrderDetail);
        infoAdapter = new InspectionInfoAdapter(this, infoItems, R.layout.lv_inspection_info_item);
        lvInspectionInfo.setAdapter(infoAdapter);
        setRefreshAction(currentTab);
        Log.e("getdetail---status", "getdetail---" + workOrderStatus);
    }

    @Override
    public void showTrack(TrackModel trackModel) {
        // Reads the points first; an empty list draws nothing at all, neither track nor markers.
        List<TrackModel.PointsBean> points = trackModel.getPoints();
        // Stored before drawing, because drawTrack adds the markers from this field after clearing
        // the map.
        defects = trackModel.getDefects();
        if (!points.isEmpty()) {

            List<LatLng> list = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                LatLng latLng = new LatLng(points.get(i).getLat(), points.get(i).getLon());
                list.add(latLng);
            }
            // Each server point becomes a LatLng in the same order, so index 0 is where the start
            // marker goes.
            boolean permitEditRecord = false;
            switch (workOrderStatus) {
                case 2:

                    // An in-progress order needs the detail for its record-editing flag; without
                    // it the track is not drawn.
                    if (workOrderDetail == null)
                        return;

                    if (workOrderDetail.getPermitEditRecord() != null) {
                        permitEditRecord = workOrderDetail.getPermitEditRecord();
                    }
                    // With record editing, the server track seeds trackPoints so live fixes
                    // continue it, and the map is not recentred; otherwise the track is centred
                    // and shown as a fixed record.
                    if (permitEditRecord) {
                        trackPoints.clear();
                        trackPoints.addAll(list);
                        drawTrack(trackPoints);
                    } else {
                        focusTrack(list);
                        drawDefectMarkers(defects);
                    }
                    break;
                // Completed orders are always centred and drawn as a fixed record.
                case 3:
                    focusTrack(list);
                    drawDefectMarkers(defects);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void showWoIds(WoIdAndWogId woIdAndWogId) {
        // Only a response flagged endTrack stops positioning; otherwise nothing happens.
        if (woIdAndWogId.endTrack) {
            stopPositioning();
        }
    }

    @Override
    public void showMessage(String message) {
        getTracker().showToast(message);
    }

    @Override
    public void showToggle(String message, boolean isInspect) {
        // The loading dialog is always hidden, but the toast appears only for inspection
        // responses.
        LoadingDialogManager.getInstance().hideLoading();
        if (isInspect) {
            getTracker().showToast(message);
        }
    }

    @Override
    public void showLocations(List<Location> locations) {
        // Hides the matching dialog shown before queryNearbyLocations; an empty result then just
        // returns with no popup and no message.
        LoadingDialogManager.getInstance().hideLoading();
        if (locations.isEmpty()) {
            return;
        }
        // The popup is built once and reused; its click handler reads workOrderStatus when
        // clicked, so it follows status changes made after the popup was created.
        if (locationPopup == null) {
            locationPopup = new LocationPopup(this, locations) {
                @Override
                public void onLocateNearby() {
                    // Retries the match with the client's last known location instead of
                    // lastLocation.
                    LoadingDialogManager.getInstance().setContext(activity).setMessage("定位匹配中...").showLoading();
                    BDLocation l = locationClient.getLastKnownLocation();
                    presenter.queryNearbyLocations(l);
                }

                @Override
                public void onLocationClick(Location l) {
                    // In status 1 a tapped location becomes the start point after confirmation; in
                    // status 2 it becomes the end point of a submission.
                    if (workOrderStatus == 1) {
                        AlertDialog alertDialog = new AlertDialog.Builder(InspectionAct.this)
                                .setTitle("提示！")
                                .setMessage("即将从“" + l.getName() + "”开始巡检")
                                .setPositiveButton("确定", (dialogInterface, i) -> {

                                    // Records the start location in the session and by name in
                                    // preferences before the start request is sent.
                                    AppGlobals.Session.currentLocation = l;
                                    PrefsUtil.putString(activity, "current_location_name", l.getName());
                                    // 保存开始巡检时间
                                    long currentTimeMillis = DateUtil.currentTimeMillis();
                                    // Per-order keys are the order id followed by a suffix, so
                                    // order 42 stores its start time under
                                    // "42share_inspection_start_time".
                                    PrefsUtil.putLong(activity, workOrderId + "share_inspection_start_time",
                                            currentTimeMillis);
                                    // 保存开始巡检位置ID
                                    PrefsUtil.putLong(activity, workOrderId
                                            + "share_inspection_start_location_id", l.getLocationId());
                                    // The start location is the first one visited in this order.
                                    PrefsUtil.addStringToSet(activity, workOrderId + "inspection_location_count", "" + l.getLocationId());
                                    // 记录开始巡检的位置
                                    PrefsUtil.putString(activity, workOrderId + "inspection_start_location_lon", "" + l.getLon());
                                    PrefsUtil.putString(activity, workOrderId + "inspection_start_location_lat", "" + l.getLat());

                                    // The start request is sent only after all start values are
                                    // stored, so the end flow can read them back later.
                                    presenter.startInspection(workOrderId);
                                    dialogInterface.dismiss();
                                    dismiss();
                                })
                                .setNegativeButton("取消", null)
                                .create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);

                    } else if (workOrderStatus == 2) {
                        // Preference values win; the server detail's start time and start location
                        // are used only when this device did not record a start.
                        long startTime = PrefsUtil.getLong(activity, workOrderId + "share_inspection_start_time",
                                InspectionAct.this.startTime);
                        // The end time comes from the system clock, while the elapsed time below
                        // uses DateUtil's clock.
                        long endTime = System.currentTimeMillis();
                        long startLocationId = PrefsUtil.getLong(activity, workOrderId +
                                "share_inspection_start_location_id", InspectionAct.this.startLocationId);
                        // Elapsed time since start: a start at 10:00 and a tap at 11:30 give
                        // 5,400,000 ms, which formatDuration turns into the display text.
                        long observedTime = DateUtil.currentTimeMillis() - startTime;

                        String claimedTime = DateUtil.formatDuration(observedTime);

                        // The set stores distinct location ids visited in this order, the start
                        // location and this end location among them, so its size counts each
                        // location once.
                        PrefsUtil.addStringToSet(activity, workOrderId + "inspection_location_count", "" + l.getLocationId());
                        Set<String> locationSet = PrefsUtil.getStringSet(activity, workOrderId + "inspection_location_count", new HashSet<String>());
                        // Because the set holds distinct ids, tapping the start location again as
                        // the end still counts it once: start 7 and end 7 give a count of 1.
                        int inspectionLocationCount = locationSet.size();

                        // Counts locations for the stored group id and the visited id set; the
                        // result is sent with the submission.
                        LocationFacade locationFacade = new LocationFacade(activity);
                        long locationCount = locationFacade.countLocations(PrefsUtil.getLong(activity,
                                "group_id"), locationSet);

                        // The id was already added to the set above, so cancelling the dialog
                        // still leaves this end location recorded as visited.
                        InspectionSubmit inspectionSubmit = new InspectionSubmit(startTime, endTime,
                                startLocationId, claimedTime, inspectionLocationCount, locationCount);
                        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                .setMessage("结束巡检并提交工单？")
                                .setPositiveButton("提交", (dialogInterface, i) -> {
                                    // The defect count is 0 while the detail is not loaded.
                                    presenter.endInspection(workOrderId, inspectionSubmit,
                                            l.getLocationId(), workOrderStatus, photoPaths,
                                            workOrderDetail == null ? 0 : workOrderDetail.getDefectNum());
                                    // Both the confirm dialog and the location popup close after
                                    // the end request is sent.
                                    dialogInterface.dismiss();
                                    dismiss();
                                })
                                .setNegativeButton("取消", (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                })
                                .create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
                    }
                }
            };
        }
        // A popup already showing keeps its current list; new locations are applied only when it
        // is reopened.
        if (!locationPopup.isShowing()) {
            locationPopup.setLocations(locations);
            locationPopup.showAtLocation((View) findViewById(R.id.a_inspection_new),
                    Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showLocationsInput(List<Location> locations, EditText addressEss) {
        // Replaces the contents in place, because the picker and filterLocations both hold this
        // same list.
        allLocations.clear();
        allLocations.addAll(locations);
        showLocationPicker(allLocations, addressEss);
    }

    @Override
    public void showWarning(String warn) {
        // Stops any refresh spinner, so a failed load does not leave it spinning.
        if (swrInspectionInfo.isRefreshing()) {
            swrInspectionInfo.setRefreshing(false);
        }
        getTracker().showToast(warn);
    }

    @Override
    public void initWidgets() {
        setAppBarHeight(0);
        // On API 23 and above the layout extends under the status bar with dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(option);
        }
        swrInspectionInfo.setColorSchemeColors(
                ContextCompat.getColor(this, android.R.color.holo_blue_light),
                ContextCompat.getColor(this, android.R.color.holo_orange_light));
        // The list's own pull gestures stay off; pull-to-refresh comes from the
        // SwipeRefreshLayout, and load-more is enabled only by showDefect.
        lvInspectionInfo.setPullLoadEnable(false);
        lvInspectionInfo.setPullRefreshEnable(false);
    }

    @Override
    public void showSuccess(String message) {
        if (swrInspectionInfo.isRefreshing()) {
            swrInspectionInfo.setRefreshing(false);
        }
        // The message is shown in the empty-state layout, not in a toast.
        llEmptyLayout.setVisibility(View.VISIBLE);
        tvLoadFail.setText(message);
    }

    @Override
    public void initPresenter() {
        // The activity serves as both the context and the InspectionView the presenter reports to.
        presenter = new InspectionPresenter(this, this);
    }

    /**
     * 在地图上画出轨迹
     */
    private void drawTrack(List<LatLng> list) {
        // A single point cannot form a polyline, so fewer than two points leave the map untouched.
        if (list.size() < 2) {
            return;
        }
        // Only the newest 10000 points are drawn: a list of 10005 draws indices 5 to 10004.
        // subList is a view of the caller's list, which is not changed.
        if (list.size() > 10000) {
            list = list.subList(list.size() - 10000, list.size());
        }
        // Clearing removes every overlay, including defect markers, so they are redrawn at the end
        // of this method.
        baiduMap.clear();
        OverlayOptions polyline = new PolylineOptions().width(15).color(Color.argb(255, 0x16, 0x94, 0xff))
                .points(list).visible(true).zIndex(2);
        baiduMap.addOverlay(polyline);
        baiduMap.addOverlay(new MarkerOptions().position(list.get(0))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start))
                .zIndex(1));
        // The last point gets the in-progress icon in status 2 and the end icon in status 3; other
        // statuses show only the start marker.
        switch (workOrderStatus){
            case 2:
                baiduMap.addOverlay(new MarkerOptions().position(list.get(list.size() - 1))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_inspectioning))
                        .zIndex(1));
                break;
            case 3:
                baiduMap.addOverlay(new MarkerOptions().position(list.get(list.size() - 1))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end))
                        .zIndex(1));
                break;
        }

        // Readds the defect markers removed by clear, using the defects field from the last loaded
        // track.
        drawDefectMarkers(defects);
    }

    /**
     * 画出缺陷的marker
     */
    private void drawDefectMarkers(List<DefectsBean> defects) {

        // A null or empty list adds no markers.
        if (defects != null && defects.size() > 0) {
            for (int i = 0; i < defects.size(); i++) {
                LatLng defectsLatLng = new LatLng(defects.get(i).getLat(), defects.get(i).getLon());
                OverlayOptions markerOptions = new MarkerOptions()
                        .position(defectsLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_defect));
                // Each marker carries its defect under the key "info" that the marker click
                // listener reads.
                Marker defectMarker = (Marker) baiduMap.addOverlay(markerOptions);
                Bundle bundle = new Bundle();
                DefectsBean defectsBean = defects.get(i);
                bundle.putParcelable("info", defectsBean);
                //缩略图的路径
                if (defectsBean.getPhotos() != null && defectsBean.getPhotos().size() > 0) {
                    // Starts a thumbnail download for the first photo so the info window can later
                    // show a stored file; the name is the text after the last slash.
                    String imgData = defectsBean.getPhotos().get(0).getImgUrl();
                    String filename = imgData.substring(imgData.lastIndexOf("/") + 1);
                    //下载图片
                    presenter.downloadFile(filename, defectsBean.getPhotos().get(0).getThumbnailUrl());
                }
                defectMarker.setExtraInfo(bundle);
            }
        }
    }


    /**
     * 加载轨迹到地图（把轨迹和巡检地址点画入图中）
     */
    private void focusTrack(List<LatLng> list) {
        if (list.size() < 2) {
            return;
        }
        // The map centres on the middle point by index: 5 points centre on index 2, 6 points on
        // index 3.
        int middlePoint = (list.size() / 2);
        // Zoom 16 shows a wider area than the zoom 19 used for the user's own position.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(list.get(middlePoint), 16);
        baiduMap.animateMapStatus(mapStatusUpdate);
        drawTrack(list);

    }

    /**
     * 配合点击定位，保存位置时显示的alertDialog
     */
    private void showLocationPicker(List<Location> allLocations, EditText addressEss) {
        // The adapter is kept in a field so filterLocations can swap its items.
        locationAdapter = new LocationAdapter(this, allLocations);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("列表第一条为匹配到最近位置")
                .setSingleChoiceItems(locationAdapter, 0,
                        (dialogInterface, i) -> {
                            // Picking a row fills the name field and remembers that location's id
                            // for the upload in collectAddress.
                            addressEss.setText(allLocations.get(i).getName());
                            pendingLocationId = allLocations.get(i).getLocationId();
                            dialogInterface.dismiss();
                        })
                .setPositiveButton("选择最近位置", (dialogInterface, i) -> {
                    // The positive button takes index 0, which the title describes as the nearest
                    // match.
                    addressEss.setText(allLocations.get(0).getName());
                    pendingLocationId = allLocations.get(0).getLocationId();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("取消", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    private List<InfoBean> buildInfoItems(InspectionWorkDetialModel workOrderDetail) {
        // Eleven label/value rows in a fixed order; zero times, amounts and distances show as
        // blank text.
        List<InfoBean> items = new ArrayList<>();
        items.add(new InfoBean("养护对象：", workOrderDetail.getYhdx()));
        items.add(new InfoBean("养护单位：", workOrderDetail.getYhdw()));
        items.add(new InfoBean("巡检班组：", workOrderDetail.getTeamName()));
        items.add(new InfoBean("班组长：", workOrderDetail.getManagerName()));
        // A start or end time of 0 means not yet set and shows blank.
        items.add(new InfoBean("开始巡检时间：", workOrderDetail.getStartTime() != 0
                ? DateUtil.formatDate(workOrderDetail.getStartTime(), "yyyy-MM-dd HH:mm") : ""));
        items.add(new InfoBean("结束巡检时间：", workOrderDetail.getEndTime() != 0
                ? DateUtil.formatDate(workOrderDetail.getEndTime(), "yyyy-MM-dd HH:mm") : ""));
        items.add(new InfoBean("起始位置：", workOrderDetail.getStartLocationName()));
        items.add(new InfoBean("结束位置：", workOrderDetail.getEndLocationName()));
        // Position amount and kilometres of 0 also show blank; kilometres get a unit suffix.
        items.add(new InfoBean("位置数量：", workOrderDetail.getPositionAmount() != 0
                ? workOrderDetail.getPositionAmount() + "" : ""));
        items.add(new InfoBean("公里数：", workOrderDetail.getKilometers() != 0
                ? workOrderDetail.getKilometers() + "公里" : ""));
        // The total time is always formatted, even when it is 0.
        items.add(new InfoBean("总时长：", DateUtil.formatDuration(workOrderDetail.getTotalTime())));
        return items;
    }

    /**
     * 根据输入内容搜索地点
     */
    TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Every keystroke reruns the filter over the whole candidate list.
            filterLocations(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };


    private void filterLocations(String text) {
        List<Location> filtered;
        // Empty text shows the full list object itself, not a copy.
        if (text.equals("")) {
            filtered = allLocations;
        } else {
            filtered = new ArrayList<>();
            // 按字面内容匹配，避免输入中的正则特殊字符导致异常
            Pattern pattern = Pattern.compile(Pattern.quote(text));
            for (int i = 0; i < allLocations.size(); i++) {
                Location location = allLocations.get(i);
                // find matches anywhere in the name, so "A(1" matches "Gate A(1)"; matching is
                // case-sensitive.
                Matcher matcher = pattern.matcher(location.getName());
                if (matcher.find()) {
                    filtered.add(location);
                }
            }
        }
        // Depends on showLocationPicker having created locationAdapter before any text is typed.
        locationAdapter.setItems(filtered);
        locationAdapter.notifyDataSetChanged();
    }


    /**
     * Shared by startLocating, which registers it, and onDestroy, which unregisters it; its two
     * fields hold the last accepted position for isNewPosition.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        private double lastLongitude = 0.0;
        private double lastLatitude = 0.0;


        @Override
        public void onReceiveLocation(final BDLocation location) {
            //mapView 销毁后不再处理新接收的位置
            if (mapView == null) {
                return;
            }
            if (location == null) {
                return;
            }

            // Logs longitude, latitude and accuracy radius of every fix received.
            StringBuilder builder = new StringBuilder();
            builder.append("longitude：");
            builder.append(location.getLongitude());
            builder.append("  latitude：");
            builder.append(location.getLatitude());
            builder.append("    精度=");
            builder.append(location.getRadius());
            LogUtil.debug(builder.toString());
            // Every fix is kept, whether or not it is drawn; the start and end buttons refuse to
            // act while this is still null.
            lastLocation = location;
            // After the first fix, the map is moved and the track extended only for an
            // in-progress, editable order in the foreground with a newly accepted position.
            if (!firstLocationFix) {
                // isNewPosition is evaluated last, so the stored last position changes only when
                // the other conditions already hold.
                if (workOrderStatus == 2 && inspectionEditable && isNewPosition(location)
                        && App.isActivityOnTop(activity)) {
                    // lastLatitude and lastLongitude were just set by isNewPosition, so this point
                    // is the fix just accepted.
                    LatLng currentLocation = new LatLng(lastLatitude, lastLongitude);
                    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(currentLocation);
                    // Leaves before drawing if the map is gone; the dot update below is then
                    // skipped too.
                    if (baiduMap == null) {
                        return;
                    }
                    baiduMap.animateMapStatus(mapStatusUpdate);
                    //画轨迹
                    trackPoints.add(currentLocation);
                    drawTrack(trackPoints);
                }

                // The user's dot is moved on every later fix, even those not added to the track.
                updateMyLocation(location);

                return;
            }
            // The first fix moves the dot and centres the map at zoom 19; after that
            // firstLocationFix is false and the branch above handles fixes.
            updateMyLocation(location);

            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(
                    new LatLng(location.getLatitude(), location.getLongitude()), 19);
            baiduMap.animateMapStatus(mapStatusUpdate);
            firstLocationFix = false;

        }

        private void updateMyLocation(final BDLocation location) {
            // Feeds radius and coordinates to the map's own location layer, which draws the dot
            // and accuracy circle.
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);
        }


        private boolean isNewPosition(BDLocation location) {
            double newLat = location.getLatitude();
            double newLon = location.getLongitude();
            //如果精度不小于100米，不采用这次位置
            if (!(location.getRadius() < 100)) {
                // A radius of 100 m or more rejects the fix; a NaN radius also fails the test,
                // because the comparison is negated.
                return false;
            }

            // A fix at exactly the same coordinates as the last accepted one is not added, so a
            // stationary device adds no duplicate points.
            if (newLat == lastLatitude && newLon == lastLongitude) {
                return false;
            }
            // An accepted fix becomes the new reference: radius 35 m at coordinates different from
            // the last gives true and stores them.
            lastLatitude = newLat;
            lastLongitude = newLon;
            return true;
        }
    };

    /**
     * 开始定位
     */
    private void startLocating() {
        // Reset first, so the next fix recentres the map even if locating already ran.
        firstLocationFix = true;
        // The listener is registered before start, so the first fix after start reaches it.
        locationClient.registerLocationListener(locationListener);
        // The client comes from the application and may already be running; starting again is
        // skipped.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    /**
     * 定位到当前位置
     */
    private void moveToLastKnownLocation() {
        try {
            // Any exception while reading the location or moving the map is caught and printed, so
            // the caller continues.
            BDLocation currentLocation = locationClient.getLastKnownLocation();
            LatLng nowLatLng = null;
            if (currentLocation != null) {
                nowLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                LogUtil.debug("location.getLatitude()=" + currentLocation.getLatitude() +
                        "    location.getLongitude()=" + currentLocation.getLongitude());
            }
            // Zoom 19 is the close view also used for the first fix.
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(nowLatLng, 19);
            baiduMap.animateMapStatus(mapStatusUpdate);
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
    }

    /**
     * 初始化百度地图
     */
    private void initMap() {
        // Gestures for zoom and pan stay on, while rotation and tilt are off so the map stays flat
        // and north-up.
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setCompassEnabled(true);

        baiduMap.setMyLocationEnabled(true);

        // NORMAL mode shows the dot without following it, so only the code above moves the camera.
        MyLocationConfiguration.LocationMode mode = MyLocationConfiguration.LocationMode.NORMAL;
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(mode, true, null);
        baiduMap.setMyLocationConfigeration(locationConfiguration);

        // 隐藏地图控件
        View child = mapView.getChildAt(1);
        // Child index 1 is hidden only when it is an ImageView or a ZoomControls, so another view
        // there stays visible.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // The screen stays on while this activity's window is shown, so tracking continues during
        // a walk.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 停止定位服务
     */
    public void stopPositioning() {
        stopPositionService();
    }

    /**
     * 根据工单状态设置巡检按钮
     */
    public void setupInspectionButton() {
        // Sets the button label and click action from workOrderStatus; status values other than 1
        // to 3 leave the button as it is.
        switch (workOrderStatus) {
            case 1:
                imbtnInspection2.setVisibility(View.GONE);
                tvStartInspection.setText("开始巡检");
                try {
                    tvStartInspection.setOnClickListener(view -> {
                        // Starting needs a fix; without lastLocation only a weak-signal toast
                        // appears.
                        if (lastLocation == null) {
                            getTracker().showToast("当前GPS信号弱，未定位当前位置，请稍后在开始");
                            return;
                        }
                        // The loading dialog stays up until showLocations hides it, which then
                        // opens the start-location popup.
                        LoadingDialogManager.getInstance().setContext(activity).setMessage("位置匹配中...").showLoading();
                        presenter.queryNearbyLocations(lastLocation);
                    });
                } catch (Exception ex) {
                    ThrowableExtension.printStackTrace(ex);
                }
                break;
            case 2:
                imbtnInspection2.setVisibility(View.GONE);
                // The "work_order_id" preference names the order being tracked on this device;
                // when it is another order, the button offers to continue this one.
                long workOrderIds = PrefsUtil.getLong(this, "work_order_id", 1);
                if (workOrderIds != workOrderId) {
                    tvStartInspection.setText("继续巡检");
                } else {
                    // When this order is the tracked one, its track is reloaded, the button offers
                    // to end, and positioning restarts.
                    presenter.loadTrack(workOrderId);
                    tvStartInspection.setText("结束巡检");
                    startPositionService();
                }

                // The action is decided at click time from the preference, so a start made
                // elsewhere changes what the next tap does.
                tvStartInspection.setOnClickListener(view -> {
                    long backWorkOderId = PrefsUtil.getLong(this, "work_order_id", 0);
                    if (backWorkOderId != workOrderId) {
                        getTracker().showToast("巡检继续");
                        //获取当前位置信息
                        moveToLastKnownLocation();
                        // Continuing makes this the tracked order, starts positioning and marks an
                        // inspection as running, with no server call.
                        PrefsUtil.putLong(activity, "work_order_id", workOrderId);
                        //定位
                        startPositionService();
                        tvStartInspection.setText("结束巡检");
                        // The "inspection" flag keeps onDestroy from stopping the location client.
                        PrefsUtil.putBoolean(App.getInstance(), "inspection", true);
                    } else if (lastLocation == null) {
                        // Ending needs a fix as well.
                        getTracker().showToast("当前GPS信号弱，未定位当前位置，请稍后在结束");
                        return;
                    } else {
                        // showLocations then opens the popup in end mode for status 2.
                        LoadingDialogManager.getInstance().setContext(activity).setMessage("位置匹配中...").showLoading();
                        presenter.queryNearbyLocations(lastLocation);
                    }

                });
                break;
            case 3:
                // Completed orders show their stored track and a read-only, grayed screen.
                presenter.loadTrack(workOrderId);

                tvStartInspection.setText("已完成");
                showNotStartedUi();
                break;
        }
    }

    @Override
    public void showTip(String tip) {
        getTracker().showToast(tip + "，位置列表打开失败！");
    }


    @Override
    public void hideLoading() {
        // Marks this order as started on this device: sets the end label, stores it as the tracked
        // order, reloads its detail, flags the inspection as running and starts positioning.
        getTracker().showToast("巡检开始");
        tvStartInspection.setText("结束巡检");
        //保存开始巡检开启的手机工单id
        PrefsUtil.putLong(activity, "work_order_id", workOrderId);
        // Reloads the detail so the new status and rights reach showWorkDetail.
        if (workOrderStatus == 1 || workOrderStatus == 2) {
            presenter.loadOffLineDetail(workOrderId);
        } else {
            presenter.loadInspectionDetail(workOrderId);
        }
        PrefsUtil.putBoolean(App.getInstance(), "inspection", true);
        startPositionService();
    }

    @Override
    public void showLoading() {
        // Marks the inspection as over: sets the completed label, reloads the detail, clears the
        // tracked order to 0 and the running flag so onDestroy may stop locating, then grays the
        // screen.
        tvStartInspection.setText("已完成");
        presenter.loadOffLineDetail(workOrderId);
        //设置工单ID为0
        PrefsUtil.putLong(activity, "work_order_id", 0);
        PrefsUtil.putBoolean(App.getInstance(), "inspection", false);
        showNotStartedUi();
        getTracker().showToast("巡检结束");
    }

    private void showNotStartedUi() {
        //未可编辑状态时，界面显示灰色
        imbtnInspection2.setVisibility(View.VISIBLE);
        // The camera stays enabled and relabelled as an album, while start/end and defect
        // reporting are disabled and the defect entry is hidden.
        tvStartInspection.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
        tvCamera.setText("巡检相册");
        tvCamera.setTextColor(ContextCompat.getColor(this, R.color.text_gray_4));
        tvUpDefect.setTextColor(ContextCompat.getColor(this, R.color.text_gray_9));
        imgInspectionDefect.setImageResource(R.mipmap.icon_updefect_gray);
        imgInspectionCamera.setImageResource(R.mipmap.ic_xj_camera);
        tvStartInspection.setEnabled(false);
        rlayCamera.setEnabled(true);
        rlayUpDefect.setEnabled(false);
        rlayUpDefect.setVisibility(View.GONE);

    }

    @Override
    public void clearInput() {
        // The dialog cannot be cancelled by back or an outside tap, so one of the two buttons must
        // be used.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setCancelable(false)
                .setMessage("检查到您没有同步数据，是否同步？")
                .setPositiveButton(R.string.synch, (dialog1, which) -> {
                    LoadingDialogManager.getInstance().hideLoading();
                    presenter.startDataSync();
                    dialog1.dismiss();
                })
                .setNegativeButton(R.string.cancel, (dialog12, which) -> {
                    LoadingDialogManager.getInstance().hideLoading();
                    dialog12.dismiss();
                })
                .create();
        // Both buttons hide the loading dialog first; only the positive one starts the data sync.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }

    @Override
    public void resetForm() {
        getTracker().showSuccessToast("同步成功");
    }

    @Override
    public void showFailure(String message) {
        // The snackbar's action retries only the track request.
        Snackbar.make(llayInspectionMenu, message + "，轨迹获取失败！", Snackbar.LENGTH_LONG)
                .setAction("重新获取", (view) -> presenter.loadTrack(workOrderId))
                .setActionTextColor(ContextCompat.getColor(activity, R.color.blue))
                .show();
    }

    @Override
    public void finishPage() {
        getTracker().showSuccessToast("上传成功");
    }


    @Override
    public void showNotice(String notice) {
        getTracker().showToast(notice);
    }

    @Override
    public void showInfo(String info) {
        getTracker().showToast(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 1, the defect submission from onClickUpLoadDefect, is handled: the new
        // defect can change the detail's defect count and the track's markers.
        switch (requestCode) {
            case 1:
                if (workOrderStatus == 1 || workOrderStatus == 2) {
                    presenter.loadOffLineDetail(workOrderId);
                } else {
                    presenter.loadInspectionDetail(workOrderId);
                }
                presenter.loadTrack(workOrderId);
                // Restarts the client in case it was stopped while the defect screen was in front.
                if (!locationClient.isStarted()) {
                    locationClient.start();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onClickInfo(View view) {
        // Clearing workOrderDetail first sends every tap on this tab to the reload branch, which
        // shows the spinner and requests the detail again.
        currentTab = 1;
        tvDrawOther.setVisibility(View.GONE);
        swrInspectionInfo.setVisibility(View.VISIBLE);
        workOrderDetail = null;
        if (workOrderDetail != null) {
            if (infoAdapter != null) {
                llEmptyLayout.setVisibility(View.GONE);
                lvInspectionInfo.setVisibility(View.VISIBLE);
                lvInspectionInfo.setPullLoadEnable(false);
                lvInspectionInfo.setAdapter(infoAdapter);
                setRefreshAction(currentTab);
            }
        } else {
            swrInspectionInfo.setRefreshing(true);
            if (workOrderStatus == 1 || workOrderStatus == 2) {
                presenter.loadOffLineDetail(workOrderId);
            } else {
                presenter.loadInspectionDetail(workOrderId);
            }
        }

        drawRight.openDrawer(Gravity.RIGHT);
    }

    public void onClickAddress(View view) {
        // The address tab shows its header line, which showAddress fills with the time and
        // location count.
        currentTab = 2;
        tvDrawOther.setVisibility(View.VISIBLE);
        // The spinner shows until showAddress, or showWarning on failure, stops it.
        swrInspectionInfo.setRefreshing(true);
        presenter.loadInspectionAddress(workOrderId);
        drawRight.openDrawer(Gravity.RIGHT);
        setRefreshAction(currentTab);
    }

    public void onClickCamera(View view) {
        // Photos can be edited unless the order is completed; request code 1003 is not handled in
        // onActivityResult.
        Intent intent = new Intent(this, WorkOrderPhotoListActivity.class)
                .putExtra("intent_work_order_id", workOrderId)
                .putExtra("intent_is_edit_photo",
                        workOrderStatus != 3);
        startActivityForResult(intent, 1003);
    }

    public void onClickUpDefect(View view) {
        currentTab = 3;
        // Marks the request as a first page, so showDefect replaces any earlier list.
        showingUpDefects = true;
        tvDrawOther.setVisibility(View.GONE);
        swrInspectionInfo.setRefreshing(true);
        presenter.loadDefects(workOrderId, showingUpDefects);
        drawRight.openDrawer(Gravity.RIGHT);
        setRefreshAction(currentTab);
    }


    public void onClickUpLoadDefect(View v) {
        Intent intent = new Intent(this, DefectSubmitActivity.class);
        intent.putExtra(workOrderIdKey, workOrderId);
        // The last known fix may be null when none has been received yet.
        intent.putExtra(bdLocationKey, locationClient.getLastKnownLocation());
        startActivityForResult(intent, 1);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        LogUtil.info("InspectionAct onDestroy()");
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        baiduMap.setMyLocationEnabled(false);
        // Unregistering is needed because the client belongs to the application and would
        // otherwise keep calling into this destroyed activity.
        locationClient.unRegisterLocationListener(locationListener);

        // A missing detail or missing flag counts as no record-editing rights.
        boolean permitEditRecord = false;
        if (workOrderDetail != null && workOrderDetail.getPermitEditRecord() != null) {
            permitEditRecord = workOrderDetail.getPermitEditRecord();
        }

        // The client keeps running for an in-progress order with record-editing rights; otherwise
        // it is stopped unless the "inspection" flag says an inspection is still running.
        if (workOrderStatus != 2 || !permitEditRecord) {
            if (!PrefsUtil.getBoolean(App.getInstance(), "inspection", false)) {
                LogUtil.error("---InspectionAct:locationClient.stop()---");
                locationClient.stop();
            }
        }
        // The map view is destroyed last, after the listeners that use it are removed.
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the first back key event goes to onBackPressed; repeats from a held key fall
        // through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        LogUtil.info("InspectionAct onPause()");
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.info("InspectionAct onResume()");
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();

        // Resumes locating if the client was stopped while away, for example by another screen.
        if (!locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void onClickLocationMy(View view) {
        moveToLastKnownLocation();
    }

    @Override
    public void onBackPressed() {
        //抽屉打开时，返回键关闭抽屉而不是退出app。
        if (drawRight.isDrawerOpen(Gravity.RIGHT)) {
            // An open drawer consumes the back key; only a closed drawer lets the activity finish.
            drawRight.closeDrawers();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 采集并校正当前位置
     */
    public void collectAddress(View view) {
        try {
            // With no fix yet, getLastKnownLocation can return null; the catch below then prints
            // the NullPointerException and no dialog appears.
            BDLocation currentLocation = locationClient.getLastKnownLocation();
            // altitude holds the fix's latitude and latitude holds its longitude; they keep those
            // contents through the dialog text, the save listener and the upload.
            double altitude = currentLocation.getLatitude();
            double latitude = currentLocation.getLongitude();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("校正位置经纬度点");
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.edit_text, null);
            EditText etBz = (EditText) dialogView.findViewById(R.id.et_address_bz);//备注
            EditText addressNameEt = (EditText) dialogView.findViewById(R.id.et_address_name);
            TextView tvLocations = (TextView) dialogView.findViewById(R.id.tv_chose_address);
            TextView tvLatLon = (TextView) dialogView.findViewById(R.id.tv_latlon);
            // Shows the fix to be saved as longitude, latitude and accuracy radius on three lines.
            tvLatLon.setText("经度：" + latitude + "\n纬度：" + altitude + "\n精度：" + currentLocation.getRadius());
            builder.setView(dialogView);
            // The save button's listener gets the name and remark fields and both coordinates.
            builder.setPositiveButton("保存上传", new InspectionClickListener(this,
                    addressNameEt, altitude, latitude, etBz));
            builder.setNegativeButton("取消", (dialogInterface, i) -> {
                dialogInterface.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Any dismissal, saved or cancelled, hides the soft keyboard.
            alertDialog.setOnDismissListener(dialogInterface -> {
                //保存后收起软键盘。
                DisplayUtil.hideKeyboard(this);
            });
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
            // Registered on the shared LocationLogger instance; when it fires, the entered name
            // and remark are uploaded with the location id picked in the dialog, if any.
            LocationLogger.getInstance(activity).setListener(() -> {
                getTracker().showToast("本地已保存");
                presenter.collectAddress(pendingLocationId, addressNameEt.getText().toString(),
                        etBz.getText().toString(), altitude, latitude);
                // Reset after each upload, so a later collection without a pick sends 0 and not
                // the previous choice.
                pendingLocationId = 0;
            });
            // Looks up locations near this fix; the answer arrives in showLocationsInput, which
            // opens the picker that fills the name field.
            tvLocations.setOnClickListener(view12 -> {
                presenter.queryLocationsWithDialog(currentLocation, addressNameEt);
            });
        } catch (NullPointerException es) {
            ThrowableExtension.printStackTrace(es);
        }
    }


    public void checkGps() {
        // 检查GPS
        if (!App.isGpsEnabled()) {
            // Only a disabled GPS shows the prompt; the positive button opens the system location
            // settings, and cancelling changes nothing.
            new AlertDialog.Builder(activity)
                    .setTitle("GPS提示")
                    .setMessage("请打开GPS开关，以便巡检定位更加精准")
                    .setNegativeButton("取消", (dialogInterface, i) -> {

                    })
                    .setPositiveButton("确定", (dialogInterface, i) ->
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .create()
                    .show();
        }
    }
}
