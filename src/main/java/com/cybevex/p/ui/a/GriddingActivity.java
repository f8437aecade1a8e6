/*
 * Shows a location's floor plan with draggable cells, lets the user switch location and floor, and
 * uploads moved points. Start-up either refreshes locations from a position passed in the intent
 * or calls startService. showLocations takes the list, titles the screen with the first entry and
 * requests its model. showGridding downloads the plan image, sets the cells of the current floor
 * and builds the floor popup. griddingModel, floorCount and currentFloorIndex are shared by
 * showGridding, the floor popup, the floor picker and the location listener, which clears them
 * until the next model is shown. Saving asks for confirmation, then uploads the drag points under
 * locationId.
 */
package com.cybevex.p.ui.a;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.http.HttpConfig;
import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.GriddingModel;
import com.cybevex.p.model.LocationPoint;
import com.cybevex.p.model.location.LocationPair;
import com.cybevex.workorder.presenter.GriddingPresenter;
import com.cybevex.app.ui.adapter.GriddingFloorAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.GriddingView;
import com.cybevex.app.util.OffLineDataConverter;
import com.cybevex.p.widget.DragImage;
import com.cybevex.p.widget.LocationSelectPopup;
import com.cybevex.p.widget.NoScrollListView;
import com.cybevex.view.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GriddingActivity extends BaseActivity<GriddingPresenter> implements GriddingView {
    @BindView(R.id.sf_gridding)
    DragImage dragImage;

    /**
     * The model last shown; it is null after a new location is picked until showGridding accepts
     * the next one, and the floor click handler checks for that.
     */
    private GriddingModel griddingModel;
    @BindView(R.id.toolbar_defect)
    Toolbar toolbar;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ib_loc)
    ImageButton locButton;
    @BindView(R.id.tv_gridding_floor)
    TextView griddingFloor;

    /**
     * Popup content for choosing a floor, rebuilt in showGridding for each model so its list
     * matches the current levels.
     */
    NoScrollListView floorListView;
    private PopupWindow floorPopup;
    private GriddingFloorAdapter floorAdapter;
    private View floorView;
    /**
     * Number of levels in the current model; 0 makes chooseGriddingFloor refuse to open the popup.
     */
    private int floorCount;
    private int screenWidth;
    /**
     * Ratio of screen width to plan image width, passed to DragImage with every cell list; a 1080
     * px screen over a 540 px wide image gives 2.0.
     */
    private float scale;

    List<Location> locations = new ArrayList<>();
    LocationSelectPopup locationPopup;
    private boolean locationLoaded = false;
    private int currentFloorIndex = 0;
    /**
     * Id of the location whose model is shown; saving uploads under it, and it stays 0 until a
     * model has been shown.
     */
    private long locationId = 0;
    /**
     * Position handed to DragImage with every cell list, set from the intent extra or by
     * showLocations.
     */
    private BDLocation baiduLocation;
    /**
     * Kept so onDestroy can dismiss a confirmation still on screen, since a dialog left open when
     * its activity is destroyed leaks its window.
     */
    private AlertDialog alertDialog;

    @Override
    public int getLayoutId() {
        return R.layout.a_gridding;
    }

    @Override
    public void showId(long id) {
        // Confirms the save, discards the pending drag points and reloads the model for the given
        // id so the stored positions are shown.
        ToastUtil.showToast(activity, "保存成功");
        dragImage.clearDragPoints();
        presenter.loadGriddingModel(id);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A position passed by the launching screen refreshes the locations at once; without one,
        // startService is called instead.
        baiduLocation = getIntent().getParcelableExtra(InspectionAct.bdLocationKey);
        if (baiduLocation != null)
            presenter.refreshLocations(baiduLocation);
        else {
            presenter.startService();
        }
        // The picker is built from the list held at click time, so a list replaced by
        // showLocations appears on the next tap.
        titleText.setOnClickListener(v -> {
            locationPopup = new LocationSelectPopup(activity, locations, locationSelectListener);
            locationPopup.showAsDropDown(titleText);
        });
    }

    @Override
    public void showGridding(GriddingModel model) {
        Log.e("获取位置成功", "222");
        // Index 1 is the copy scaled to screen width used for dragging; index 0, from a second
        // download of the same URL, is the original used to compute scale.
        List<Bitmap> bitmaps = loadBitmaps(HttpConfig.getBaseUrl() + "/" + model.getBgImg());
        Bitmap dragBitmap = bitmaps.get(1);
        Bitmap bg = loadBitmaps(HttpConfig.getBaseUrl() + "/" + model.getBgImg()).get(0);
        // If either download or decode failed, the method returns before changing any field, so
        // the previous plan and floor stay shown.
        if (bg == null || dragBitmap == null)
            return;
        locationLoaded = true;
        locationId = model.getLocationId();
        screenWidth = App.getInstance().getScreenWidth();
        // With a 1080 px screen and a 2000 px wide original, scale is 0.54.
        scale = screenWidth / (float) bg.getWidth();
        // floorCount follows the new model, and the floor index falls back to the first floor
        // when the new model has fewer levels.
        floorCount = model.getLevels() != null ? model.getLevels().size() : 0;
        if (currentFloorIndex >= floorCount)
            currentFloorIndex = 0;
        // With no levels, an empty cell list is shown over the plan and dragging is not switched
        // on here.
        if (floorCount == 0) {
            ArrayList<GriddingModel.GriddingLevel.GriddingCell> cells = new ArrayList<>();
            dragImage.setData(
                    cells,
                    dragBitmap, scale, baiduLocation.getLatitude(), baiduLocation.getLongitude());
        } else {
            // The floor index survives reloads such as the one after a save, so the same floor is
            // shown again while it is still in range.
            dragImage.setData(
                    model.getLevels().get(currentFloorIndex).getCells(),
                    dragBitmap, scale, baiduLocation.getLatitude(), baiduLocation.getLongitude());
            dragImage.setIsNeedDrag(true);
        }
        griddingModel = model;
        // The popup view and adapter are rebuilt for every model; a null level list gives an empty
        // adapter.
        floorView = getLayoutInflater().inflate(R.layout.dialog_gridding_floor, null, false);
        floorListView = (NoScrollListView) floorView.findViewById(R.id.lv_gridding_floor_name);
        floorAdapter = new GriddingFloorAdapter(activity, model.getLevels() != null ? model.getLevels()
                : new ArrayList<GriddingModel.GriddingLevel>(), R.layout.item_gridding_floor);
        floorListView.setAdapter(floorAdapter);
        floorListView.setOnItemClickListener((parent, view, position, id) -> {
            // griddingModel is null between a location change and the arrival of its model, and
            // the plan image may fail to load; clicks then only close the popup.
            Bitmap tag = griddingModel == null ? null : loadBitmaps(HttpConfig.getBaseUrl() + "/" + griddingModel.getBgImg()).get(1);
            if (tag != null) {
                // The index changes only after the image reloads, so a failed download keeps the
                // previous floor selected.
                currentFloorIndex = position;
                dragImage.setData(griddingModel.getLevels().get(position).getCells(), tag, scale, baiduLocation.getLatitude(), baiduLocation.getLongitude());
                Log.e("妈妈", scale + "");
                dragImage.setIsNeedDrag(true);
            }
            if (floorPopup != null)
                floorPopup.dismiss();
        });
    }

    @Override
    public void showMessage(String msg) {
        Log.e("获取位置失败", msg);
    }

    @Override
    public void showLocations(List<Location> locations, BDLocation baiduLocation) {
        this.locations = locations;
        this.baiduLocation = baiduLocation;
        // Both fields are replaced even for an empty or null list; only a non-empty list updates
        // the title and loads a model, that of the first location.
        if (locations == null || locations.isEmpty())
            return;
        Location first = locations.get(0);
        titleText.setText(first.getName());
        presenter.loadGriddingModel(first.getLocationId());
    }

    @Override
    public void initPresenter() {
        presenter = new GriddingPresenter(this, this);
    }

    @Override
    public void showWarning(String msg) {
        Log.e("保存位置失败", msg);
    }

    @Override
    public void initWidgets() {
        setAppBarHeight(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolbarNavigation();
        // Only on API levels above 21 is the toolbar padded down by the status bar height.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            toolbar.setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0);
        }
    }

    private void setToolbarNavigation() {
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Clearing floorCount and griddingModel first makes the floor button refuse and floor clicks
     * only close the popup until the new model is shown; the choice is also posted on EventBus
     * with the current position.
     */
    private LocationSelectPopup.OnItemSelectListener locationSelectListener = new LocationSelectPopup.OnItemSelectListener() {
        @Override
        public void onItemSelect(int position) {
            floorCount = 0;
            griddingModel = null;
            Location selected = locations.get(position);
            titleText.setText(selected.getName());
            currentFloorIndex = 0;
            presenter.loadGriddingModel(selected.getLocationId());
            EventBus.getDefault().post(new LocationPair(selected, baiduLocation));
        }
    };

    @Override
    public void showSuccess(String msg) {
        getTracker().show(msg);
    }

    @OnClick(R.id.tv_gridding_floor)
    public void chooseGriddingFloor() {
        // A count of 0 covers both a location without levels and a model still being loaded after
        // a location change.
        if (floorCount < 1) {
            ToastUtil.showToast(activity, "当前位置无分层！");
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        // Size follows the floor count: at density 2 with 3 floors the popup is 260 px wide and
        // 100 × 3 = 300 px high.
        int width = (int) (130 * density);
        int height = (int) (50 * density) * floorCount;
        floorPopup = new PopupWindow(floorView, width, height, true);
        floorPopup.setOutsideTouchable(true);
        floorPopup.setTouchable(true);
        floorPopup.setFocusable(true);
        int screenWidth = this.screenWidth;
        // Opened below the floor label, shifted 150 px to the left.
        floorPopup.showAsDropDown(griddingFloor, -150, 0);
    }

    @Override
    protected void onDestroy() {
        if (alertDialog != null)
            alertDialog.dismiss();
        super.onDestroy();
    }

    // Returns the downloaded bitmap at index 0 and the copy scaled to the screen width at index 1.
    public static List<Bitmap> loadBitmaps(String url) {
        Log.e("图片url", "getbitmap:" + url);
        // Both entries stay null unless every step succeeds, because bmp is set only after the
        // scaled copy exists; callers check each entry for null.
        Bitmap bmp = null;
        Bitmap dragBmp = null;
        List<Bitmap> bitmapList = new ArrayList<>();
        try {
            URL myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            Bitmap decoded;
            try {
                conn.setDoInput(true);
                conn.connect();
                // The stream and connection are closed in finally blocks even when decoding
                // throws.
                InputStream is = conn.getInputStream();
                try {
                    decoded = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
            } finally {
                conn.disconnect();
            }
            // A body that is not an image decodes to null and is turned into an IOException so it
            // takes the same failure path.
            if (decoded == null)
                throw new IOException("image decode failed");
            //保证底图的屏幕充满
            int bgScaleW = decoded.getWidth();
            int bgScaleH = decoded.getHeight();
            float f = App.getInstance().getScreenWidth() / (float) bgScaleW;
            // f1 and f2 both reduce to f, so scaling keeps the aspect ratio: a 2000x1000 image on
            // a 1080 px screen gives f = 0.54 and a 1080x540 copy.
            float f1 = f * bgScaleW / (float) bgScaleW;
            float f2 = f * bgScaleH / (float) bgScaleH;
            Matrix matrix = new Matrix();
            matrix.postScale(f1, f2);
            dragBmp = Bitmap.createBitmap(decoded, 0, 0, bgScaleW, bgScaleH, matrix, true);
            Log.e("底图缩放", f1 + "  " + f2 + "  宽" + bgScaleW + "  高" + bgScaleH + "   大宽" + dragBmp.getWidth() + "  大高" + dragBmp.getHeight());
            Log.v("图片url", "image download finished." + url);
            bmp = decoded;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            dragBmp = null;
        } catch (IOException e1) {
            e1.printStackTrace();
            Log.v("图片url", "getbitmap bmp fail---");
            dragBmp = null;
        }
        bitmapList.add(bmp);
        bitmapList.add(dragBmp);

        return bitmapList;
    }

    @Override
    public void onBackPressed() {
        // The result is set before the base class finishes the activity; the location service is
        // stopped only when the intent carries no work order id, read with a default of 0.
        setResult(RESULT_OK);
        if (0 == getIntent().getLongExtra(InspectionAct.workOrderIdKey, 0))
            presenter.stopService();

        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.ib_loc)
    public void reLocListener() {
        presenter.startService();
        getTracker().show("正在定位...");
    }

    @OnClick(R.id.tv_gridding_save)
    public void saveChangedPoints() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定要保存修改吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Drag points are converted to upload records; an empty result shows a toast and
                // uploads nothing.
                List<LocationPoint> defectList = new ArrayList<>();
                defectList.addAll(OffLineDataConverter.getInstance().
                        toGriddingList(dragImage.getDragServerPoints()));
                if (defectList.size() > 0) {
                    presenter.uploadLayouts(defectList, locationId);
                    return;
                }
                ToastUtil.showToast(activity,
                        "当前位置无设备数据！");
            }
        })
                .setNegativeButton("取消", null);
        // The shown dialog is kept so onDestroy can dismiss it.
        alertDialog = builder.show();
    }
}
