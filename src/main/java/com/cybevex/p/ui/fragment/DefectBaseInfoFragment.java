/*
 * Shows a label and value list of details for either one equipment item or one facility, selected
 * by the intent_option argument (1 for equipment, any other value for a facility). initData takes
 * the matching object from the host EquipmentDetailActivity and asks EquipmentFacilityPresenter to
 * load it by id. The presenter reports back through the view methods showEquipment, showFacility
 * or showMessage. The two show methods append rows to equipmentInfos and attach a new adapter to
 * the XListView, whose pull refresh and pull load are turned off.
 */
package com.cybevex.p.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.sysarel.xlistview.XListView;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.util.DateUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.EquipmentInfo;
import com.cybevex.workorder.presenter.EquipmentFacilityPresenter;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.p.ui.view.EquipmentFacilityView;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础信息
 */
public class DefectBaseInfoFragment extends BaseFragment<EquipmentFacilityPresenter> implements EquipmentFacilityView {

    /**
     * Set in initView, which runs before initData starts loading, so it exists when the show
     * callbacks arrive.
     */
    private XListView listView;

    /**
     * Rows are only appended, never cleared, so a second show call adds a second set of rows below
     * the first.
     */
    private List<EquipmentInfo> equipmentInfos = new ArrayList<>();


    /**
     * 静态工厂方法需要一个int型的值来初始化fragment的参数，
     * 然后返回新的fragment到调用者
     *
     * @param value 1.设备查询 其他.设施查询
     */
    public static DefectBaseInfoFragment newInstance(int value) {
        // The intent_option key stored here is the one initData reads back.
        DefectBaseInfoFragment fragment = new DefectBaseInfoFragment();
        // 1.创建一个Bundle对象
        Bundle args = new Bundle();
        // 2.存入数据
        args.putInt("intent_option", value);
        // 3.将参数保存到fragment中
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void showEquipment(Equipment equipment) {
        // Rows are added in a fixed order, and that order is the order in which the list displays
        // them.
        equipmentInfos.add(new EquipmentInfo("设备编码：", equipment.getCoding()));
        equipmentInfos.add(new EquipmentInfo("规格型号：", equipment.getModel()));
        equipmentInfos.add(new EquipmentInfo("所在位置：", equipment.getLocationName()));
        equipmentInfos.add(new EquipmentInfo("负责人：", equipment.getManagerName()));
        equipmentInfos.add(new EquipmentInfo("单位：", equipment.getUnit()));
        equipmentInfos.add(new EquipmentInfo("数量：", String.valueOf(equipment.getNumber())));
        // The use date is shown in the yyyy-MM-dd pattern.
        equipmentInfos.add(new EquipmentInfo("投用日期：", DateUtil.formatDate(equipment.getUseDate(), "yyyy-MM-dd")));
        equipmentInfos.add(new EquipmentInfo("使用期限：", equipment.getLifespan() + "年"));
        equipmentInfos.add(new EquipmentInfo("生产厂家：", equipment.getManufacturer()));
        equipmentInfos.add(new EquipmentInfo("出厂编号：", equipment.getManufacturingNo()));
        // Joins the non-empty category levels with slashes; A, empty, C gives "A/C", while empty,
        // B, empty gives "/B" because the slash is added before each level after the first.
        String clasification = "";
        clasification += StringUtil.isNotEmpty(equipment.getLevel1CategoryName()) ? equipment.getLevel1CategoryName() : "";
        clasification += StringUtil.isNotEmpty(equipment.getLevel2CategoryName()) ? ("/" + equipment.getLevel2CategoryName()) : "";
        clasification += StringUtil.isNotEmpty(equipment.getLevel3CategoryName()) ? ("/" + equipment.getLevel3CategoryName()) : "";
        equipmentInfos.add(new EquipmentInfo("设备分类：", clasification));
        // A new adapter is built over the same list on each call.
        EquipmentInfoAdapter equipmentInfoAdapter = new EquipmentInfoAdapter(getActivity(), equipmentInfos, R.layout.item_equipment_information);
        listView.setAdapter(equipmentInfoAdapter);
    }

    @Override
    public void showFacility(Facility facility) {
        // The facility list uses the same labels as the equipment list but has no manufacturer or
        // factory number rows.
        equipmentInfos.add(new EquipmentInfo("设备编码：", facility.getCoding()));
        equipmentInfos.add(new EquipmentInfo("规格型号：", facility.getModel()));
        equipmentInfos.add(new EquipmentInfo("所在位置：", facility.getLocationName()));
        equipmentInfos.add(new EquipmentInfo("负责人：", facility.getManagerName()));
        equipmentInfos.add(new EquipmentInfo("单位：", facility.getUnit()));
        equipmentInfos.add(new EquipmentInfo("数量：", String.valueOf(facility.getNumber())));
        equipmentInfos.add(new EquipmentInfo("投用日期：", DateUtil.formatDate(facility.getUseDate(), "yyyy-MM-dd")));
        equipmentInfos.add(new EquipmentInfo("使用期限：", facility.getLifespan() + "年"));

        String clasification = "";
        clasification += StringUtil.isNotEmpty(facility.getLevel1CategoryName()) ? facility.getLevel1CategoryName() : "";
        clasification += StringUtil.isNotEmpty(facility.getLevel2CategoryName()) ? ("/" + facility.getLevel2CategoryName()) : "";
        clasification += StringUtil.isNotEmpty(facility.getLevel3CategoryName()) ? ("/" + facility.getLevel3CategoryName()) : "";
        equipmentInfos.add(new EquipmentInfo("设备分类：", clasification));
        EquipmentInfoAdapter equipmentInfoAdapter = new EquipmentInfoAdapter(getActivity(), equipmentInfos, R.layout.item_equipment_information);
        listView.setAdapter(equipmentInfoAdapter);
    }

    @Override
    public void showMessage(String message) {
        // Uses the context stored in onAttach.
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getArguments();//获得数据
        // getArguments is null unless the fragment came from newInstance or had arguments set; a
        // missing key reads as 0, which selects the facility branch.
        int value = extras.getInt("intent_option");
        if (value == 1) {
            // The cast requires that the host activity is EquipmentDetailActivity.
            Equipment equipment = ((EquipmentDetailActivity) fActivity).getEquipment();
            presenter.loadEquipment(equipment.getEquipmentId());
        } else {
            Facility facility = ((EquipmentDetailActivity) fActivity).getFacility();
            presenter.loadFacility(facility.getFacilityId());
        }
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter's results come back through the show
        // methods.
        presenter = new EquipmentFacilityPresenter(mContext, this);
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        setContentView(inflater, R.layout.f_equipment_information);
        // getViewById works only because setContentView has just filled mContentView.
        listView = getViewById(R.id.lv_information);
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
    }

    private class EquipmentInfoAdapter extends BaseListAdapter<EquipmentInfo> {

        public EquipmentInfoAdapter(Context context, List<EquipmentInfo> list, int itemLayoutId) {
            super(context, list, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, EquipmentInfo equipmentInfo, int position) {
            // Each row binds the label to the title view and the value to the content view.
            holder.setText(R.id.tv_information_title, equipmentInfo.getName());
            // Values that fail StringUtil.isNotEmpty are shown as an empty string.
            holder.setText(R.id.tv_information_content, StringUtil.isNotEmpty(equipmentInfo.getValue()) ? equipmentInfo.getValue() : "");
        }
    }
}
