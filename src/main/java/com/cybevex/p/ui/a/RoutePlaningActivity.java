/*
 * Shows a day's defect points on a map together with the device's live position and heading. The
 * presenter loads a day and calls showTrackByDate, which clears the map and adds one marker per
 * defect; tapping a marker toggles a popup with that defect's details and first photo. Location
 * fixes from the app-wide location client and direction readings from SensorWatcher together draw
 * the user's marker. The first fix centres the camera unless defects were centred already. The
 * previous, next and title buttons change the day through the presenter. initData needs baiduMap
 * from initMap and an existing presenter, and onDestroy stops the sensor and client that initData
 * started.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectsBean;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.TrackByDateModel;
import com.cybevex.workorder.presenter.RoutePlaningPresenter;
import com.cybevex.p.sensor.SensorWatcher;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.LocationService;
import com.cybevex.p.ui.view.TrackByDateView;
import com.cybevex.p.widget.DatePopupWindow;
import com.cybevex.view.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述：路径规划
 */
public class RoutePlaningActivity extends BaseActivity<RoutePlaningPresenter> implements TrackByDateView {

    @BindView(R.id.frly_map_title)
    FrameLayout frlyMapTitle;
    @BindView(R.id.ib_before)
    ImageButton ibBefore;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ib_after)
    ImageButton ibAfter;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.ivbtn_my_address)
    ImageButton myAddress;

    /**
     * Taken from the app-wide location service in initData; this screen registers its listener on
     * it and stops it in onDestroy.
     */
    private LocationClient locationClient;
    private LocationService locationService;
    private UiSettings uiSettings;
    private BaiduMap baiduMap;
    private SensorWatcher sensorWatcher;
    /**
     * Stays true until the first fix moves the camera. Together with defectsShown it makes the
     * jump to the user happen at most once, and not at all once defects have been centred.
     */
    private boolean firstLocate = true;
    /**
     * Flipped by every marker click that carries a defect, and reset by the popup's close button.
     */
    private boolean infoWindowShown = false;//信息窗口是否显示

    /**
     * Runs on each fix, every 5000 ms as set in configureLocation. Each fix replaces the compass
     * listener, so later direction readings redraw the user marker with this fix's position and
     * accuracy radius.
     */
    private BDLocationListener locationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.debug("经：" + bdLocation.getLongitude() + "    纬：" + bdLocation.getLatitude());
            // The view binding's unbind nulls mapView, so a fix that arrives after that is
            // dropped.
            if (mapView == null) return;

            if (firstLocate && !defectsShown) {//第一次定位
                firstLocate = false;
                // Zoom 19 frames the user closely; defects and the locate button use 16.
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()), 19f);
                baiduMap.animateMapStatus(u);
            }

            // The lambda captures bdLocation, so every direction update draws the newest fix until
            // the next fix replaces this listener.
            sensorWatcher.setListener(direction -> {
                baiduMap.setMyLocationData(new MyLocationData.Builder()
                        .accuracy(bdLocation.getRadius())
                        .direction(direction)
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build());
            });
        }
    };


    //高亮显示缺陷
    private void highlightDefects(List<DefectsBean> defectsBeans) {
        //画设备点
        if (defectsBeans != null && defectsBeans.size() > 0) {
            // One descriptor is shared by every marker in this batch.
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_defect);
            for (int i = 0; i < defectsBeans.size(); i++) {
                LatLng location = new LatLng(defectsBeans.get(i).getLat(), defectsBeans.get(i).getLon());

                MarkerOptions markerOptions = new MarkerOptions().position(location).icon(bitmap);
                Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
                Bundle bundle = new Bundle();
                // Stored under the key info, which the marker click listener reads back; the two
                // keys must match.
                bundle.putParcelable("info", defectsBeans.get(i));
                marker.setExtraInfo(bundle);
            }

            //移动到第一个缺陷点
            LatLng location = new LatLng(defectsBeans.get(0).getLat(), defectsBeans.get(0).getLon());
            // Centres on the first defect in list order at zoom 16. Setting defectsShown then
            // stops a later first fix from pulling the camera away.
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(location, 16f);
            baiduMap.animateMapStatus(u);
            defectsShown = true;
        }

    }


    /**
     * Stores the picked day as the presenter's start time and reloads with DAY_CURRENT, so the
     * chosen day itself loads rather than a neighbouring day.
     */
    private DatePopupWindow.DaySelectListener daySelectListener = time -> {
        presenter.setStartTime(time);
        presenter.loadTrack(RoutePlaningPresenter.DayEnum.DAY_CURRENT);
    };

    @Override
    public int getLayoutId() {
        return R.layout.a_route_planing;
    }

    @Override
    public void showTrackId(long trackId) {
        // The id is formatted as a yyyy-MM-dd date, and the title click later parses it back in
        // that format.
        titleText.setText(DateUtil.formatDate(trackId, "yyyy-MM-dd"));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Shows the presenter's start day before any track has loaded.
        titleText.setText(DateUtil.formatDate(presenter.getStartTime(), "yyyy-MM-dd"));
        locationService = App.getInstance().getMapManager();
        locationClient = locationService.getClient();

        // The listener and options are set before start, so the first fix already uses these
        // settings and reaches this screen.
        locationClient.registerLocationListener(locationListener);
        configureLocation();

        sensorWatcher = new SensorWatcher(this);
        sensorWatcher.start();
        locationClient.start();

        // Recentres on the last known fix at zoom 16; it does nothing before the first fix.
        myAddress.setOnClickListener(view -> {
            BDLocation location = locationClient.getLastKnownLocation();
            if (location == null) {//尚未定位
                return;
            }
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16f);
            baiduMap.animateMapStatus(u);
        });

        //缺陷点标记点击事件
        baiduMap.setOnMarkerClickListener(marker -> {//设置marker点击监听

            // Markers without extras go back to the map's default handling by returning false.
            if (marker.getExtraInfo() == null) {
                return false;
            }
            DefectsBean defectsBean = (DefectsBean) marker.getExtraInfo().get("info");

            // With no popup open, a tap builds one. With one open, any marker tap only hides it,
            // so tapping a second marker closes the first popup and a further tap opens the
            // second.
            if (!infoWindowShown) {
                View defetcs = LayoutInflater.from(this).inflate(R.layout.defect_infowindow, null);
                ImageView ivPic = (ImageView) defetcs.findViewById(R.id.iv_qx_pic);
                TextView tvLocationName = (TextView) defetcs.findViewById(R.id.tv_location_name);
                TextView tvEquipmentName = (TextView) defetcs.findViewById(R.id.tv_equipment_name);
                TextView tvDefectStatus = (TextView) defetcs.findViewById(R.id.tv_defect_status);
                TextView tvDefectDetail = (TextView) defetcs.findViewById(R.id.tv_defect_detail);
                TextView tvDefectFindTime = (TextView) defetcs.findViewById(R.id.tv_defect_find_time);
                TextView tvDefectFixDeadline = (TextView) defetcs.findViewById(R.id.tv_defect_fix_deadline);
                ImageView ivChoseInfowindow = (ImageView) defetcs.findViewById(R.id.iv_chose_infowindow);

                tvLocationName.setText(defectsBean.getLocationName());
                tvEquipmentName.setText(defectsBean.getBodyName());
                tvDefectStatus.setText(defectsBean.getStatusName());
                tvDefectDetail.setText(defectsBean.getDescription());
                // A time of zero counts as unset and leaves the line empty instead of being
                // formatted.
                tvDefectFindTime.setText(defectsBean.getDetectTime() != 0 ? "发现时间：" + DateUtil.formatDate(defectsBean.getDetectTime(), "yyyy-MM-dd HH:mm") : "");
                tvDefectFixDeadline.setText(defectsBean.getMaintenanceDeadline() != 0 ? "维修时限：" + DateUtil.formatDate(defectsBean.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm") : "");
                List<ImgData> defectsBeanPhotos = defectsBean.getPhotos();
                if (defectsBeanPhotos != null && !defectsBeanPhotos.isEmpty()) {
                    // Only the first photo's thumbnail is shown, with a placeholder while it loads
                    // and an error image if loading fails.
                    Picasso.with(this)
                            .load(defectsBeanPhotos.get(0).getThumbnailUrl())
                            .placeholder(R.mipmap.icon_photo_loading)
                            .error(R.mipmap.icon_photo_load_error)
                            .centerCrop()
                            .fit()
                            .into(ivPic);
                }

                ivPic.setOnClickListener(v -> {
                    if (defectsBeanPhotos != null && !defectsBeanPhotos.isEmpty()) {
                        // Opens the viewer on the whole photo list at position 0 with editing off.
                        Intent intent = new Intent(activity, PhotoViewerActivity.class);
                        intent.putExtra("intent_current_position", 0)
                                .putExtra("intent_is_edit_photo", false)
                                .putExtra("intent_is_AppImgData_Object", true)
                                .putParcelableArrayListExtra("intent_photo_list", (ArrayList<? extends Parcelable>) defectsBeanPhotos);
                        startActivity(intent);
                    }
                });

                // Closing from the popup itself resets the flag here, because no marker click
                // happens.
                ivChoseInfowindow.setOnClickListener(v -> {
                    baiduMap.hideInfoWindow();
                    infoWindowShown = false;
                });

                LatLng ll = marker.getPosition();
                Point p = baiduMap.getProjection().toScreenLocation(ll);
                // Moves the anchor 120 screen pixels up from the marker and converts it back to
                // map coordinates, so the popup sits above the icon. For example, a marker at
                // screen y 800 gets its popup anchored at y 680.
                p.y -= 120;
                LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);

                InfoWindow mInfoWindow = new InfoWindow(defetcs, llInfo, 0);

                baiduMap.showInfoWindow(mInfoWindow);
            } else {
                baiduMap.hideInfoWindow();
            }
            // Flipped after either branch, so shown becomes hidden and hidden becomes shown.
            infoWindowShown = !infoWindowShown;

            // Returning true marks the click as handled.
            return true;
        });
    }

    @Override
    public void showTrackByDate(TrackByDateModel data) {
        List<DefectsBean> defectsBeans = data.getDefects();
        // Removes every overlay, including the previous day's markers, before drawing; a day with
        // no defects leaves the map empty.
        baiduMap.clear();//先清除
        if (defectsBeans != null && !defectsBeans.isEmpty()) {//如果巡检里面有缺陷
            highlightDefects(defectsBeans);
        }
    }

    @Override
    public void showMessage(String message) {
        getTracker().showMessage(message);
    }

    @Override
    public void initPresenter() {
        presenter = new RoutePlaningPresenter(this, this);
        // Starts loading the current day as soon as the presenter exists.
        presenter.loadTrack(RoutePlaningPresenter.DayEnum.DAY_CURRENT);
    }

    @Override
    public void initWidgets() {
        setAppBarHeight(0);
        initMap();
        // Only on API levels above 21 is the title bar padded by the status bar height; level 21
        // and lower get no padding.
        if (Build.VERSION.SDK_INT > 21) {
            frlyMapTitle.setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0);
        }

        // throttleFirst passes the first click and drops the rest within 300 ms, so a double tap
        // moves one day, not two.
        RxView.clicks(ibBefore).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> presenter.loadTrack(RoutePlaningPresenter.DayEnum.DAY_BEFORE));
        RxView.clicks(ibAfter).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> presenter.loadTrack(RoutePlaningPresenter.DayEnum.DAY_AFTER));
        // The popup opens on the day parsed from the title text, so the title must stay in
        // yyyy-MM-dd form.
        RxView.clicks(titleText).throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> new DatePopupWindow(activity, DateUtil.parseCalendar(titleText.getText().toString()),
                        daySelectListener).showAsDropDown(titleText));

    }

    private void initMap() {
        baiduMap = mapView.getMap();
        uiSettings = baiduMap.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        // Rotation and tilt gestures are off; only zoom and pan respond to gestures.
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);//关闭手势中的俯视手势
        uiSettings.setCompassEnabled(true);
        baiduMap.setMyLocationEnabled(true);

        MyLocationConfiguration configuration =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        baiduMap.setMyLocationConfigeration(configuration);

        // 隐藏地图的第二个子视图（图片或缩放控件）
        View child = mapView.getChildAt(1);
        // The child is hidden only if it is an ImageView or ZoomControls, so any other view at
        // index 1 is left alone; INVISIBLE keeps its space in the layout.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

    }

    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(5000);//设置连续定位请求的间隔（毫秒）
        option.setIsNeedAddress(true);//需要地址信息
        option.setNeedDeviceDirect(true);//需要设备方向结果
        // Applied through the app-wide service that owns the client.
        locationService.setOption(option);
    }

    /**
     * Takes a View so it can serve as a click handler; it just behaves like the back key.
     */
    public void onBack(View view) {
        onBackPressed();
    }

    /**
     * Set once defects have been centred, and read by the location listener to skip the first-fix
     * zoom.
     */
    private boolean defectsShown = false;//缺陷点是否已显示

    @Override
    protected void onDestroy() {
        LogUtil.info("RoutePlaningActivity onDestroy()");
        super.onDestroy();
        mapView.onDestroy();
        // Undoes what initData started: the direction watcher, then this screen's listener on the
        // client, then the client itself.
        sensorWatcher.stop();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
    }

    @Override
    protected void onPause() {
        LogUtil.info("RoutePlaningActivity onPause()");
        super.onPause();
        // The map view has to follow the activity's pause and resume.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        LogUtil.info("RoutePlaningActivity onResume()");
        super.onResume();
        mapView.onResume();
    }
}
