/*
 * Shows the defect types of one equipment item or facility as an expandable list and lets the user
 * pick one defect degree. initData reads the target from the intent and the presenter loads its
 * types into showDefectTypes. a(int) asks for one group's degrees, which come back through
 * showDefectDegrees. checkedStates keeps a flag for each degree id in each group position: binding
 * reads these flags and selectDegree rewrites them. The OK menu item returns the last picked
 * degree as the result and finishes the screen.
 */
package com.cybevex.p.ui.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ericliu.asyncexpandablelist.CollectionView;
import com.ericliu.asyncexpandablelist.async.AsyncExpandableListView;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.p.R;
import com.cybevex.p.model.ImgData;
import com.cybevex.workorder.presenter.DefectSelectPresenter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DefectTypeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 选择缺陷类型（包括大类和具体的缺陷描述）
 */
public class DefectSelectorActivity extends BaseActivity<DefectSelectPresenter> implements com.ericliu.asyncexpandablelist.async.a_2<DefectType, DefectDegree>, DefectTypeView {

    private AsyncExpandableListView listView;
    private Bundle argsBundle;
    private WeakReference<AsyncExpandableListView<DefectType, DefectDegree>> listViewRef;
    /**
     * Keyed first by group position, then by degree id. A group only gets an entry once its
     * degrees have been delivered, so a lookup can return null.
     */
    private Map<Integer, Map<Long, Boolean>> checkedStates = new HashMap<>();
    private CollectionView.a_2<DefectType, DefectDegree> collection;
    /**
     * Indexed the same way as the list groups, which is how a(int) turns a group position into a
     * type id.
     */
    private List<DefectType> defectTypes = new ArrayList<>();
    private int optionType;
    /**
     * The last degree passed to selectDegree. It stays null until the user picks one, and while it
     * is null the OK item does nothing.
     */
    private DefectDegree selectedDegree;

    @Override
    public int getLayoutId() {
        return R.layout.a_defect_selector;
    }

    @Override
    public void initPresenter() {
        presenter = new DefectSelectPresenter(this,this);
    }

    @Override
    public void initView() {
        setTitle("常见病害描述");
        listView = (AsyncExpandableListView) findViewInContent(R.id.asyncexpandablelist);
    }

    @Override
    public void initData(Bundle bundle) {
        // The caller must pass a Bundle under "bundle_object". "intent_option" defaults to 1, so a
        // missing option means equipment.
        argsBundle = getIntent().getBundleExtra("bundle_object");
        optionType = argsBundle.getInt("intent_option",1);
        loadTarget(optionType);
    }
    /**
     * 加载设备或设施
     * @param optionType    1.设备 其他为设施
     */
    public void loadTarget(int optionType){
        // If the target is missing or its id is null or 0, a toast is shown and nothing is
        // requested, so the list stays empty.
        switch (optionType){
            case 1:
                Equipment equipment = argsBundle.getParcelable("intent_object");
                if(equipment == null || equipment.getEquipmentId()== null ||equipment.getEquipmentId()==0l) {
                    Toast.makeText(this,"没有该设备或设备ID为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.loadEquipment(equipment.getEquipmentId());
                break;
            default:
                Facility facility = argsBundle.getParcelable("intent_object");
                if(facility == null || facility.getFacilityId()== null ||facility.getFacilityId()==0l) {
                    Toast.makeText(this,"没有该设施或设施ID为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.loadFacility(facility.getFacilityId());
                break;
        }
    }

    @Override
    public void showDefectTypes(List<DefectType> defectTypes) {//加载好设备对应所有病害类型
        // Replaces the list as a whole; group positions are the indices of this list.
        this.defectTypes = defectTypes;
        // One collection entry is added per type under its index. The collection is then handed to
        // the list, and this activity is registered for the list's callbacks.
        collection = CollectionView.a_2.a();
        for (int i = 0; i < defectTypes.size(); i++) {
            collection.a(i).a(defectTypes.get(i));
        }
        listView.a(collection);
        listView.setCallbacks(this);
    }

    @Override
    public void showPhotos(List<ImgData> photos) {
        // The cast needs the list to be an ArrayList at runtime.
        startActivity(new Intent(activity,PhotoListActivity.class)
                .putExtra("intent_is_AppImgData_Object",true)
                .putParcelableArrayListExtra("intent_photo_list", (ArrayList<? extends Parcelable>) photos));
    }

    @Override
    public void a(int groupPosition) {
        // Requests the degrees of the type at this group position; they arrive in
        // showDefectDegrees under the same position.
        presenter.loadDefectDegrees(groupPosition,defectTypes.get(groupPosition).getTypeId());
    }

    @Override
    public com.ericliu.asyncexpandablelist.async.b a(Context context, int position, ViewGroup parent) {
        final View v = LayoutInflater.from(context)
                .inflate(R.layout.e_lv_team, parent, false);
        // The holder keeps its group position and the list it belongs to.
        return new TypeViewHolder(v, position, listView);
    }

    /**
     * Holder for a group row: title, sample picture icon and the arrow that b() and c() flip.
     */
    class TypeViewHolder extends com.ericliu.asyncexpandablelist.async.b implements AsyncExpandableListView.a_2 {
        private int groupPosition;
        private final TextView titleView;
        private ImageView groupIconView;
        private ImageView sampleImageView;

        public TypeViewHolder(View itemView, int groupPosition, AsyncExpandableListView list) {
            super(itemView, groupPosition, list);
            this.groupPosition = groupPosition;
            this.titleView = (TextView) itemView.findViewById(R.id.tv_head_title);
            this.sampleImageView = (ImageView) itemView.findViewById(R.id.iv_sample_pic);
            this.groupIconView = (ImageView) itemView.findViewById(R.id.iv_head_group);
        }

        @Override
        public void a() {
        }

        // 展开时箭头朝上
        @Override
        public void b() {
            groupIconView.setImageResource(R.mipmap.ic_top);

        }

        // 收起时箭头朝下
        @Override
        public void c() {
            groupIconView.setImageResource(R.mipmap.ic_down);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getSampleImageView() {
            return sampleImageView;
        }
    }

    @Override
    public void showDefectDegrees(final int groupPosition, final List<DefectDegree> defectDegrees) {
        listViewRef = new WeakReference<AsyncExpandableListView<DefectType, DefectDegree>>(listView);
        // Flags already stored for this group are kept and only ids not seen before are added as
        // false. Reloading a group therefore keeps an earlier pick.
        Map<Long, Boolean> map = getCheckedMap(groupPosition);
        if(map == null) {
            map = new HashMap<>();
        }
        for(DefectDegree defectDegree:defectDegrees) {
            if (map.get(defectDegree.getId()) == null) {
                map.put(defectDegree.getId(), false);
            }
        }
        getCheckedStates().put(groupPosition, map);
        listViewRef.get().b(groupPosition, defectDegrees);
    }

    @Override
    public RecyclerView.ViewHolder b(Context context, int position, ViewGroup parent) {
        final View v = LayoutInflater.from(context)
                .inflate(R.layout.item_defect_type, parent, false);
        // Degree rows use a plain RecyclerView holder, unlike group rows.
        return new DegreeViewHolder(v);
    }

    @Override
    public void a(Context context, RecyclerView.ViewHolder holder, final int position, final DefectDegree defectDegree) {
        DegreeViewHolder degreeHolder = (DegreeViewHolder) holder;
        degreeHolder.getCheckBox().setText(defectDegree.getName());
        // The flag map is looked up by the position passed to this bind. A missing map or a
        // missing id shows the box unchecked.
        Map<Long, Boolean> checkedMap = getCheckedMap(position);
        if (checkedMap != null){
            degreeHolder.getCheckBox().setChecked(checkedMap.get(defectDegree.getId()) != null ? checkedMap.get(defectDegree.getId()) : false);
        } else {
            degreeHolder.getCheckBox().setChecked(false);
        }
        // Shows the maintenance hours with an "H" suffix; for example, 24 is shown as 维修时限：24H.
        degreeHolder.getTimeText().setText("维修时限："+defectDegree.getMaintenanceHours()+"H");
        degreeHolder.getContentText().setText(defectDegree.getDescription());
        // Tapping either the checkbox or the whole row selects this degree. throttleFirst lets the
        // first click through and drops any further clicks within 200 ms.
        RxView.clicks(degreeHolder.getCheckBox()).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid -> selectDegree(defectDegree));
        RxView.clicks(degreeHolder.itemView).throttleFirst(200, TimeUnit.MILLISECONDS).subscribe(aVoid -> selectDegree(defectDegree));
    }
    /**
     * 选中该垢病，其余全部取消选中
     */
    private void selectDegree(DefectDegree defectDegree) {
        // The outer loop only re-puts existing group keys and the inner loop only overwrites
        // existing degree ids. Neither key set being iterated changes structure, so both
        // iterations stay valid.
        Set<Integer> tempSet = getCheckedStates().keySet();
        for (Integer key : tempSet) {
            Map<Long, Boolean> tempMap = getCheckedMap(key);
            if(!tempMap.isEmpty() ) {
                Set<Long> tempMapKey = tempMap.keySet();
                for (Long key2 : tempMapKey) {
                    // Each flag becomes the result of comparing its id with the chosen degree's
                    // id, so the other degrees are unchecked.
                    tempMap.put(key2,defectDegree.getId() == key2);
                }
            } else {
                // A group whose map is empty gets just the chosen id, set to true.
                tempMap.put(defectDegree.getId(),true);
            }
            getCheckedStates().put(key, tempMap);
        }
        selectedDegree=defectDegree;
        // Refreshes the whole adapter so every visible checkbox rebinds from the updated flags.
        // Posting with no delay queues the refresh instead of running it inside the click
        // callback.
        handler.postDelayed(()->listView.getAdapter().notifyDataSetChanged(),0);
    }



    public Map<Long, Boolean> getCheckedMap(int position) {
        // checkedStates is never reassigned, so this returns the stored map for the position, or
        // null for a group with no degrees yet.
        return getCheckedStates() != null ? getCheckedStates().get(position) : new HashMap<>();
    }


    @Override
    public void a(Context context, com.ericliu.asyncexpandablelist.async.b holder, int position, DefectType defectType) {
        TypeViewHolder groupHolder = (TypeViewHolder) holder;
        groupHolder.getTitleView().setText(defectType.getName());
        groupHolder.getSampleImageView().setVisibility(View.VISIBLE);
        // Tapping the sample icon asks the presenter for this type's images, at most once per
        // second.
        RxView.clicks(groupHolder.getSampleImageView()).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(aVoid -> presenter.loadPhotos(defectType.getImgIds()));
    }

    public Map<Integer, Map<Long, Boolean>> getCheckedStates() {
        return checkedStates;
    }

    /**
     * Holder for a degree row: a checkbox showing the degree name, the maintenance-time text and
     * the description.
     */
    private static class DegreeViewHolder extends RecyclerView.ViewHolder {

        private CheckBox checkBox;
        private TextView timeText;
        private TextView contentText;

        public DegreeViewHolder(View itemView) {
            super(itemView);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.cb_type);
            this.timeText = (TextView) itemView.findViewById(R.id.tv_last_time);
            this.contentText = (TextView) itemView.findViewById(R.id.tv_defect_content);
        }

        public CheckBox getCheckBox() {
            return checkBox;
        }

        public TextView getTimeText() {
            return timeText;
        }

        public TextView getContentText() {
            return contentText;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ok_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.ok_menu){
            // With nothing picked, a message is shown and false is returned, so the screen stays
            // open.
            if(selectedDegree == null) {
                getTracker().show("请选择缺陷类型");
              return false;
            }
            // The chosen degree is sent back under "return_defect_degree" with RESULT_OK.
            setResult(RESULT_OK,new Intent().putExtra("return_defect_degree",selectedDegree));
            finish();
            return true;
        }else {
            return super.onOptionsItemSelected(item);
        }
    }
}
