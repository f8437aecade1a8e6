/*
 * Shows one defect's details and the actions allowed on it. Each time the screen resumes, it reads
 * the defect from the launching intent, shows a spinner and asks the presenter to load the full
 * detail. showDefectDetail stores that detail, rebuilds five expandable sections of key/value
 * rows, fills a photo banner or a fallback image, and sets which action buttons show from the
 * defect status, the delay-application state and two permission flags. As the content scrolls past
 * the banner, the toolbar background fades from transparent to opaque, using a banner height read
 * after the first layout pass.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppDefectLibraryDetail;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.p.model.ImgData;
import com.cybevex.p.model.KeyValue;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.loader.PicassoBigImageLoader;
import com.cybevex.app.util.EnumUtil;
import com.cybevex.p.ui.view.DefectLibraryDetailView;
import com.cybevex.view.util.DisplayUtil;
import com.cybevex.view.widget.ExpandableLayout;
import com.cybevex.view.widget.GradationScrollView;
import com.cybevex.view.widget.LabelLayout;
import com.cybevex.workorder.presenter.DefectDetailPresenter2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DefectLibraryDetailActivity extends BaseActivity<DefectDetailPresenter2> implements DefectLibraryDetailView, GradationScrollView.ScrollViewListener, OnBannerListener {
    @BindView(R.id.left_menu_button)
    ImageButton leftMenuButton;
    @BindView(R.id.title_text)
    TextView tvTitle;
    @BindView(R.id.tv_load_fail)
    TextView tvLoadFail;
    @BindView(R.id.iv_default)
    ImageView defaultImgBg;
    @BindView(R.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.pb_center)
    ProgressBar pbCenter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.btn_delay)
    Button btnDelay;
    @BindView(R.id.btn_build)
    Button btnBuild;
    @BindView(R.id.btn_to_examine)
    Button btnToExamine;
    @BindView(R.id.btn_todo_confirm)
    Button btnTodoConfirm;
    @BindView(R.id.ll_parent_view)
    LinearLayout parentLayout;
    @BindView((R.id.activity_details_qx))
    RelativeLayout activityDetailsQx;
    @BindView(R.id.lay_delay_build)
    LinearLayout layDelayBuild;
    @BindView(R.id.rlay_defect_toolbar)
    RelativeLayout rlayDefectToolbar;
    @BindView(R.id.gradationScrollView)
    GradationScrollView gradationScrollView;
    /**
     * Intent extra keys shared with the screens this one opens; the receiving screens read values
     * under these same names.
     */
    public static String EXTRA_DEFECT_ID = "defect_id";
    public static String EXTRA_OLD_DEAD_TIME = "old_dead_time";
    public static String EXTRA_DELAY_DATAS = "delay_datas";
    public static String EXTRA_WORK_ORDER = "work_order";
    /**
     * Read from the launching intent in onResume. Its defect id drives the load request and the
     * build, delay and confirm intents.
     */
    private DefectLibraray defectLibrary;
    /**
     * Null until showDefectDetail runs. The same list feeds the banner and the full-screen viewer.
     */
    private List<ImgData> photos = null;
    private List<String> photoDescriptions;
    /**
     * Stays 0 until the first global layout of the banner. onScroll divides by it, but it is
     * attached only after this is set.
     */
    private int bannerHeight;
    /**
     * Null until showDefectDetail. The section builders, button logic and click handlers all
     * dereference it, so they must run after a detail has arrived.
     */
    private AppDefectLibraryDetail detail;

    /**
     * Inflates one expandable section and fills it with rows from buildSectionItems. Sections 2
     * and 4 use style 0: a right arrow and a listener that opens another screen. All others use
     * style 1: a down arrow and no listener, so they expand in place. For example, sectionType 3
     * gives style 1, a down arrow and the delay rows; sectionType 2 gives style 0 and no rows.
     */
    private LinearLayout createSectionView(String headerTitle, int sectionType) {
        LinearLayout section = (LinearLayout) getLayoutInflater().inflate(R.layout.a_expand_view, null);
        ExpandableLayout expandableLayout = (ExpandableLayout) section.findViewById(R.id.id_expandableLayout);
        int style = (sectionType != 2 && sectionType != 4) ? 1 : 0;
        expandableLayout.setArrowStyle(style);
        ExpandableLayout.OnExpandableListener onExpandableListener = style == 0 ? new ExpandListener(sectionType) : null;
        expandableLayout.setOnExpandableListener(onExpandableListener);
        LabelLayout labelLayout = (LabelLayout) section.findViewById(R.id.id_labellayout);
        labelLayout.setText(headerTitle);
        labelLayout.setArrowImg(style == 0 ? R.mipmap.ic_right : R.mipmap.ic_down);
        labelLayout.setArrowStyle(style);
        LinearLayout content = (LinearLayout) section.findViewById(R.id.content_view);
        // Clears any children the inflated layout already holds, so only the rows built below
        // appear.
        if (content.getChildCount() > 0) {
            content.removeAllViews();
        }
        List<KeyValue> datas = buildSectionItems(sectionType);
        for (int i = 0; i < datas.size(); i++) {
            content.addView(createItemView(datas.get(i)));
        }
        return section;
    }

    /**
     * Array index i becomes the section type. The title order must stay in step with the switch
     * cases in buildSectionItems and ExpandListener (2 is photos, 4 is work orders). Existing
     * sections are removed first because onResume asks for a fresh load each time, and each result
     * rebuilds the list.
     */
    private void buildSections() {
        String[] pages = {"基本信息", "缺陷描述", "修复前照片", "延期申请", "已生成工单列表"};
        if (parentLayout.getChildCount() > 0) {
            parentLayout.removeAllViews();
        }
        for (int i = 0; i < pages.length; i++) {
            parentLayout.addView(createSectionView(pages[i], i));
        }

    }

    /**
     * Sets the delay button's look from the delay record, in three states. With no record or an
     * empty one, it uses the blue background and shows delay and build. With a record not yet
     * examined, it uses gray, and the text and the review button depend on getPermitAudit. With a
     * reviewed record, it stays blue, or turns green for status 2 and orange for status 3. The
     * confirm button is always hidden here, and the caller's permission checks later decide delay
     * and build visibility.
     */
    private void updateDelayButtons() {
        if (detail.getDelayInfo() == null || detail.getDelayInfo().isDelayEmpty()) {
            btnDelay.setBackground(ContextCompat.getDrawable(this, R.drawable.button_corner_blue_selector));
            btnDelay.setVisibility(View.VISIBLE);
            btnBuild.setVisibility(View.VISIBLE);
            btnToExamine.setVisibility(View.GONE);
        } else {
            if (detail.getDelayInfo().isExamineEmpty()) {
                btnDelay.setBackground(ContextCompat.getDrawable(this, R.drawable.button_corner_gray_selector));
                if (detail.getDelayInfo().getPermitAudit()) {
                    btnDelay.setText("延期需要审核");
                    btnDelay.setVisibility(View.VISIBLE);
                    btnBuild.setVisibility(View.VISIBLE);
                    btnToExamine.setVisibility(View.VISIBLE);
                } else {
                    btnDelay.setText("延期申请中");

                    btnDelay.setVisibility(View.VISIBLE);
                    btnBuild.setVisibility(View.VISIBLE);
                    btnToExamine.setVisibility(View.GONE);
                }
            } else {
                btnDelay.setBackground(ContextCompat.getDrawable(this, R.drawable.button_corner_blue_selector));
                // A reviewed delay status other than 2 or 3 keeps the blue background and whatever
                // text the button already had.
                if (detail.getDelayInfo().getStatus() == 2) {
                    btnDelay.setText("已延期");
                    btnDelay.setBackground(ContextCompat.getDrawable(this, R.drawable.button_corner_green_selector));
                } else if (detail.getDelayInfo().getStatus() == 3) {
                    btnDelay.setText("未通过，再次申请");
                    btnDelay.setBackground(ContextCompat.getDrawable(this, R.drawable.button_corner_orange_selector));
                }
                btnDelay.setVisibility(View.VISIBLE);
                btnBuild.setVisibility(View.VISIBLE);
                btnToExamine.setVisibility(View.GONE);
            }
        }
        btnTodoConfirm.setVisibility(View.GONE);

    }

    /**
     * Needs both defectLibrary (for the id) and detail (for the current deadline), so it works
     * only after a detail has loaded.
     */
    private void openDelayApplication() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEFECT_ID, defectLibrary.getDefectId());
        intent.putExtra(EXTRA_OLD_DEAD_TIME, detail.getMaintenanceDeadline());
        intent.setClass(activity, DelayActivity.class);
        startActivity(intent);
    }

    /**
     * The scroll listener is attached only inside this callback, right after bannerHeight is read.
     * So onScroll never sees the initial zero height.
     */
    private void setupBannerHeightListener() {
        //注意：view的大小的获取不能在onCreate（）方法中，因为view还没测量，会让你获取到的结果为0，所以需要获取view树的更改事件进行处理
        banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // 当布局中的View树视图改变的时候，就会执行这个方法
            @Override
            public void onGlobalLayout() {
                //先去除事件监听。否则会一直被调用
                rlayDefectToolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                bannerHeight = banner.getHeight();
                gradationScrollView.setScrollViewListener(DefectLibraryDetailActivity.this);
            }
        });
    }

    /**
     * Opens the full-screen viewer at the tapped index in read-only mode with the whole photo
     * list. The cast requires the list from getPhotos to be an ArrayList at run time.
     */
    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putExtra("intent_current_position", position)
                .putExtra("intent_is_edit_photo", false)
                .putExtra("intent_is_AppImgData_Object", true)
                .putParcelableArrayListExtra("intent_photo_list", (ArrayList<? extends Parcelable>) photos);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_defect_library_detail;
    }

    /**
     * Picks the row layout from the key. An empty key becomes a tinted "审核信息" header row, used as
     * the separator that buildSectionItems adds between application and review fields. The key
     * "缺陷描述" shows a full-width text block and hides the name/value row. "具体原因：" and "审核意见：" put
     * long text in tv_detail. Any other key shows its value inline. Keys are matched exactly,
     * including the full-width colon, so labels in buildSectionItems must keep the same spelling.
     */
    public LinearLayout createItemView(KeyValue kv) {
        LinearLayout itemView = (LinearLayout) getLayoutInflater().inflate(R.layout.a_expand_content_child_defect_view, null);
        RelativeLayout layoutBg = (RelativeLayout) itemView.findViewById(R.id.layout_bg);
        TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tv_value = (TextView) itemView.findViewById(R.id.tv_value);
        TextView tv_detail = (TextView) itemView.findViewById(R.id.tv_detail);
        TextView tv_defect_detail = (TextView) itemView.findViewById(R.id.tv_defect_detail);
        if (StringUtil.isNotEmpty(kv.getKey())) {
            tv_name.setText(kv.getKey());
            itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            tv_name.setText("审核信息");
            itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.blue_30));
        }
        if ("缺陷描述".equals(kv.getKey())) {
            tv_defect_detail.setVisibility(View.VISIBLE);
            tv_defect_detail.setText(kv.getValue());
            layoutBg.setVisibility(View.GONE);
            tv_detail.setVisibility(View.GONE);
        } else {
            tv_defect_detail.setVisibility(View.GONE);
            layoutBg.setVisibility(View.VISIBLE);
            if ("具体原因：".equals(kv.getKey()) || "审核意见：".equals(kv.getKey())) {
                tv_value.setVisibility(View.GONE);
                tv_detail.setVisibility(View.VISIBLE);
                tv_detail.setText(kv.getValue());
            } else {
                tv_value.setVisibility(View.VISIBLE);
                tv_value.setText(kv.getValue());
                tv_detail.setVisibility(View.GONE);
            }
        }
        return itemView;
    }

    /**
     * Section 0 gives 14 basic-info rows and section 1 gives a single description row. Sections 2
     * and 4, and any unknown type, return an empty list. Section 3 gives 12 delay rows, including
     * the separator. Throughout, a timestamp of 0 shows as blank; any other timestamp is formatted
     * as yyyy-MM-dd HH:mm.
     */
    public List<KeyValue> buildSectionItems(int sectionType) {
        List<KeyValue> items = new ArrayList<KeyValue>();
        switch (sectionType) {
            case 0:
                items = new ArrayList<KeyValue>();
                items.add(new KeyValue("缺陷编号：", detail.getCode()));
                items.add(new KeyValue("设备/设施名称：", detail.getBodyName()));
                items.add(new KeyValue("设备/设施编号：", detail.getBodyCode()));
                items.add(new KeyValue("缺陷类型：", detail.getTypeName()));
                items.add(new KeyValue("缺陷等级：", detail.getDegreeName()));
                items.add(new KeyValue("缺陷修复时限：",
                        detail.getMaintenanceDeadline() == 0 ? "" : DateUtil.formatDate(detail.getMaintenanceDeadline(), "yyyy-MM-dd HH:mm")));
                items.add(new KeyValue("缺陷原因：", detail.getReasonName()));
                items.add(new KeyValue("当前状态：", detail.getStatusName()));
                items.add(new KeyValue("发现时间：",
                        detail.getDetectTime() == 0 ? "" : DateUtil.formatDate(detail.getDetectTime(), "yyyy-MM-dd HH:mm")));
                items.add(new KeyValue("发现位置：", detail.getLocationName()));
                items.add(new KeyValue("缺陷来源：", detail.getSourceType()));
                items.add(new KeyValue("负责单位：", detail.getYhdw()));
                items.add(new KeyValue("检修班组：", detail.getJdbz()));
                items.add(new KeyValue("发现人：", detail.getDetectUser()));
                break;
            case 1: //缺陷描述
                items = new ArrayList<KeyValue>();
                items.add(new KeyValue("缺陷描述", detail.getDescription()));
                break;
            case 2:
                break;
            case 3:
                // With no delay info this section shows only its header. This section is built for
                // every loaded detail.
                List<KeyValue> delayInfos = new ArrayList<KeyValue>();
                AppDefectLibraryDetail.AppDelayApplicationIndo delayApplicationIndo = detail.getDelayInfo();
                if (delayApplicationIndo == null) {
                    break;
                }
                delayInfos.add(new KeyValue("延期申请人：", StringUtil.isNotEmpty(delayApplicationIndo.getUserName()) ? delayApplicationIndo.getUserName() : ""));
                delayInfos.add(new KeyValue("原维修时限：", delayApplicationIndo.getOriginalDeadline() == 0 ? "" : DateUtil.formatDate(delayApplicationIndo.getOriginalDeadline(), "yyyy-MM-dd HH:mm")));
                delayInfos.add(new KeyValue("申请时间：", delayApplicationIndo.getCreateTime() == 0 ? "" : DateUtil.formatDate(delayApplicationIndo.getCreateTime(), "yyyy-MM-dd HH:mm")));
                delayInfos.add(new KeyValue("延期原因：", StringUtil.isNotEmpty(delayApplicationIndo.getCauseType()) ? delayApplicationIndo.getCauseType() : ""));
                // Hours are shown with a unit suffix: 24 becomes "24小时", and 0 becomes blank.
                delayInfos.add(new KeyValue("延期时长：", delayApplicationIndo.getAdjustedHours() == 0 ? "" : delayApplicationIndo.getAdjustedHours() + "小时"));
                delayInfos.add(new KeyValue("调整后维修时限：", delayApplicationIndo.getAdjustedDeadline() == 0 ? "" : DateUtil.formatDate(delayApplicationIndo.getAdjustedDeadline(), "yyyy-MM-dd HH:mm")));
                delayInfos.add(new KeyValue("具体原因：", StringUtil.isNotEmpty(delayApplicationIndo.getCause()) ? delayApplicationIndo.getCause() : ""));
                // The empty key is what createItemView turns into the review-section header row.
                delayInfos.add(new KeyValue("", ""));
                delayInfos.add(new KeyValue("审核时间：", delayApplicationIndo.getApproveTime() == 0 ? "" : DateUtil.formatDate(delayApplicationIndo.getApproveTime(), "yyyy-MM-dd HH:mm")));
                // A status name of "填写延期" is shown as blank, just like a missing one.
                delayInfos.add(new KeyValue("审核结果：", StringUtil.isNotEmpty(delayApplicationIndo.getStatusName()) && !delayApplicationIndo.getStatusName().equals("填写延期") ? delayApplicationIndo.getStatusName() : ""));
                delayInfos.add(new KeyValue("审核人：", StringUtil.isNotEmpty(delayApplicationIndo.getApproverName()) ? delayApplicationIndo.getApproverName() : ""));
                delayInfos.add(new KeyValue("审核意见：", StringUtil.isNotEmpty(delayApplicationIndo.getApproveComment()) ? delayApplicationIndo.getApproveComment() : ""));
                return delayInfos;
        }
        return items;
    }


    /**
     * Attached only to sections 2 and 4 by createSectionView, so the switch covers every type it
     * receives. It reads detail at tap time, so it always passes the most recently loaded photos
     * or work orders.
     */
    private class ExpandListener implements ExpandableLayout.OnExpandableListener {
        int sectionType;

        public ExpandListener(int sectionType) {
            this.sectionType = sectionType;
        }

        @Override
        public void onToggle(View v) {
            switch (sectionType) {
                case 2: //修复前照片
                    startActivity(new Intent(activity, PhotoListActivity.class)
                            .putExtra("intent_is_AppImgData_Object", true)
                            .putParcelableArrayListExtra("intent_photo_list", (ArrayList<? extends Parcelable>) detail.getPhotos()));
                    break;
                case 4: //工单列表
                    startActivity(new Intent(activity, AlreadyBuildWorkActivity.class)
                            .putParcelableArrayListExtra(EXTRA_WORK_ORDER, (ArrayList<? extends Parcelable>) detail.getWorkOrders())
                            .putExtra(EXTRA_DEFECT_ID, detail.getDefectId()));
                    break;
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Status-bar padding is added only above API 21, so API 21 itself gets none.
        if (Build.VERSION.SDK_INT > 21) {
            rlayDefectToolbar.setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0);
        }
        // Registered before any data arrives, so the banner height is known by the time the user
        // can scroll.
        setupBannerHeightListener();
    }

    @Override
    public void showDefectDetail(AppDefectLibraryDetail detail) {
        pbCenter.setVisibility(View.GONE);
        this.detail = detail;
        buildSections();
        photos = this.detail.getPhotos();
        photoDescriptions = new ArrayList<>();
        // With no photos (null or empty), the banner is hidden and the fallback image takes the
        // same height the banner gets in initWidgets: one third of the screen.
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); i++) {
                photoDescriptions.add(this.detail.getLocationName() + " · " + EnumUtil.DefectStatusEnum.getName(detail.getStatus()));
            }
            banner.setVisibility(View.VISIBLE);
            defaultImgBg.setVisibility(View.GONE);
            setupBanner();
        } else {
            banner.setVisibility(View.GONE);
            defaultImgBg.setVisibility(View.VISIBLE);
            defaultImgBg.setImageResource(R.mipmap.from_bg);
            defaultImgBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(activity) / 3));
        }
        // A status of -1 hides the whole action bar; any other status shows it, and the branches
        // below set the individual buttons.
        if (this.detail.getStatus() == -1) {
            layDelayBuild.setVisibility(View.GONE);
        } else {
            layDelayBuild.setVisibility(View.VISIBLE);
        }

        // Status 5 shows only the confirm button, and 6 hides all four. Statuses 1 to 4 defer to
        // updateDelayButtons. Any other value leaves the buttons as they were.
        if (this.detail.getStatus() == 5) {
            btnDelay.setVisibility(View.GONE);
            btnBuild.setVisibility(View.GONE);
            btnToExamine.setVisibility(View.GONE);
            btnTodoConfirm.setVisibility(View.VISIBLE);
        } else if (this.detail.getStatus() == 6) {
            btnDelay.setVisibility(View.GONE);
            btnBuild.setVisibility(View.GONE);
            btnToExamine.setVisibility(View.GONE);
            btnTodoConfirm.setVisibility(View.GONE);
        } else if (this.detail.getStatus() == 1
                || this.detail.getStatus() == 3
                || this.detail.getStatus() == 4
                || this.detail.getStatus() == 2) {
            updateDelayButtons();
        }

        // These permission checks run after the status branch above, so they always decide whether
        // btnDelay and btnBuild are visible. They override whatever updateDelayButtons or the
        // status 5 and 6 branches set. Keep this order.
        if (this.detail.isPermitEditDelayApplication()) {
            btnDelay.setVisibility(View.VISIBLE);
        } else {
            btnDelay.setVisibility(View.GONE);
        }
        if (this.detail.isPermitEditPreWorkOrder()) {
            btnBuild.setVisibility(View.VISIBLE);
        } else {
            btnBuild.setVisibility(View.GONE);
        }

        // For statuses 1 to 4 with a non-empty delay record, the outcome depends on that record.
        // An unexamined record shows a toast and stops. Delay status 2 shows "already delayed" and
        // stops. Any status other than 3 stops silently. Status 3 (rejected) falls through to a
        // new application. In every other case the delay application opens directly. For example,
        // defect status 3 with delay status 3 opens DelayActivity.
        btnDelay.setOnClickListener(view -> {
            if ((this.detail.getStatus() == 1 || this.detail.getStatus() == 2 || this.detail.getStatus() == 3 || this.detail.getStatus() == 4)
                    && this.detail.getDelayInfo() != null && !this.detail.getDelayInfo().isDelayEmpty()) {
                if (this.detail.getDelayInfo().isExamineEmpty()) {
                    getToast().show(this.detail.getDelayInfo().getPermitAudit() ? "当前缺陷已有延期需要您审核" : "延期申请中...请耐心等待！");
                    return;
                } else if (this.detail.getDelayInfo().getStatus() == 2) {
                    getToast().show("当前缺陷已延期");
                    return;
                } else if (this.detail.getDelayInfo().getStatus() != 3) {
                    return;
                }
            }
            openDelayApplication();
        });

        // throttleFirst ignores further taps for 300 ms after the first, so a quick double tap
        // opens one screen, not two.
        RxView.clicks(btnBuild)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(activity, CreateWorkOrderActivity.class)
                        .putExtra(EXTRA_DEFECT_ID, defectLibrary.getDefectId())));
        RxView.clicks(btnToExamine)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(activity, ToExamineActivity.class)
                        .putExtra(EXTRA_DELAY_DATAS, this.detail.getDelayInfo())));
        RxView.clicks(btnTodoConfirm)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(v -> startActivity(new Intent(activity, ConfirmDefectActivity.class)
                        .putExtra(EXTRA_DEFECT_ID, defectLibrary.getDefectId())));
    }

    /**
     * Toolbar alpha follows scroll distance over the banner. For example, with bannerHeight 600
     * and a toolbar 150 high, y = 300 gives scale 0.5 and alpha 127. Past y = 450 (alpha 191 at
     * that point), it jumps to fully opaque.
     */
    @Override
    public void onScroll(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (y <= 0) {   //设置标题的背景颜色
            rlayDefectToolbar.setBackgroundColor(Color.argb(0, 25, 118, 210));
        } else if (y > 0 && y <= bannerHeight - rlayDefectToolbar.getHeight()) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            float scale = (float) y / bannerHeight;
            float alpha = (255 * scale);
            rlayDefectToolbar.setBackgroundColor(Color.argb((int) alpha, 25, 118, 210));
        } else {
            rlayDefectToolbar.setBackgroundColor(Color.argb(255, 25, 118, 210));
        }
    }

    /**
     * Ends loading by hiding the spinner and showing the empty layout with the given message.
     */
    @Override
    public void showMessage(String message) {
        pbCenter.setVisibility(View.GONE);
        llEmptyLayout.setVisibility(View.VISIBLE);
        tvLoadFail.setText(message);
    }

    @Override
    public void initPresenter() {
        presenter = new DefectDetailPresenter2(this, this);
    }

    /**
     * Sets the banner to one third of the screen height before any data loads. The back button is
     * throttled like the other buttons.
     */
    @Override
    public void initWidgets() {
        setAppBarHeight(0);
        tvTitle.setText("缺陷库详情");
        RxView.clicks(leftMenuButton)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish());
        banner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.getScreenHeight(activity) / 3));
    }

    /**
     * Reads photos, so it must run after showDefectDetail has set a non-empty list. start is
     * called last, after all other banner settings.
     */
    public void setupBanner() {
        //设置banner样式
        banner.setBannerStyle(2);
        //设置图片集合
        banner.setImages(photos);
        //设置图片加载器
        banner.setImageLoader(new PicassoBigImageLoader());
        banner.setOnBannerListener(this);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Runs on every resume, so returning from the delay, build, confirm or review screens reloads
     * the detail. The launching intent must carry the defect extra; otherwise toString fails on
     * null.
     */
    @Override
    protected void onResume() {
        defectLibrary = (DefectLibraray) getIntent().getSerializableExtra(DefectLibraryAdapter.DEFECT_EXTRA_KEY);
        LogUtil.debug(defectLibrary.toString());
        pbCenter.setVisibility(View.VISIBLE);
        presenter.loadDefectDetail(Long.valueOf(defectLibrary.getDefectId()));
        super.onResume();
    }
}
