/*
 * Looks up defect choices for a piece of equipment or a facility in the local database, loads
 * photo URLs from the server, and feeds each result to the defect-type view. Two lookups are
 * chained: loadEquipment finds the equipment and passes it to loadDefectTypes, and loadFacility
 * finds the facility and passes it to loadFacilityDefectTypes. loadDefectDegrees is called
 * separately once a defect type is chosen. Every database query uses the group id and facades
 * created in init, so init must run before any load method. Error messages go to the hosting
 * activity's tracker rather than the view.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.app.util.ErrorMessages;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.DefectDegreeFacade;
import com.cybevex.db.greendao.facade.DefectTypeFacade;
import com.cybevex.db.greendao.facade.EquipmentFacade;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.http.ApiPaths;
import com.cybevex.net.http.HttpClient;
import com.cybevex.net.request.Request;
import com.cybevex.net.subscriber.BaseSubscriber;
import com.cybevex.net.subscriber.ResponseSubscriber;
import com.cybevex.net.subscriber.ResultCallback;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.ImgDataModel;
import com.cybevex.p.ui.a.DefectSelectorActivity;
import com.cybevex.p.ui.view.DefectTypeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefectSelectPresenter extends BasePresenter<DefectTypeView> {

    /**
     * Read once in init, so a group change in preferences is not seen until init runs again.
     */
    private long groupId;
    private DefectTypeFacade defectTypeDao;
    private DefectDegreeFacade defectDegreeDao;
    private EquipmentFacade equipmentDao;
    private FacilityFacade facilityDao;

    public DefectSelectPresenter(Context context, DefectTypeView view) {
        super(context, view);
    }

    @Override
    public void init() {
        this.groupId = PrefsUtil.getLong(context, "group_id");
        this.defectTypeDao = new DefectTypeFacade(context);
        this.defectDegreeDao = new DefectDegreeFacade(context);
        this.equipmentDao = new EquipmentFacade(context);
        this.facilityDao = new FacilityFacade(context);
    }

    @Override
    public void onDestroy() {

    }

    public void loadDefectDegrees(final int level, final long defectTypeId) {
        // level plays no part in the query. It is passed back untouched so the view knows which
        // list the degrees belong to.
        this.defectDegreeDao.queryByDefectType(groupId, defectTypeId, new ValueObserver<List<DefectDegree>>() {
            // The cast requires the presenter's context to be a DefectSelectorActivity; any other
            // context throws ClassCastException when a query fails.
            @Override
            public void handleError(Throwable t) {
                ((DefectSelectorActivity)context).getTracker().showMessage(ErrorMessages.getMessage(t));
            }

            @Override
            public void handleValue(List<DefectDegree> value) {
                view.showDefectDegrees(level, value);
            }
        });
    }

    public void loadEquipment(long equipmentId) {
        this.equipmentDao.findById(groupId, equipmentId, new ValueObserver<Equipment>() {
            @Override
            public void handleValue(Equipment equipment) {
                loadDefectTypes(equipment);
            }

            // A failed equipment lookup ends the chain here: loadDefectTypes is not called and the
            // view is not told.
            @Override
            public void handleError(Throwable t) {

            }
        });
    }

    public void loadDefectTypes(Equipment equipment) {
        // The equipment comes from loadEquipment or directly from a caller, and the query returns
        // the defect types for that equipment.
        this.defectTypeDao.queryByEquipment(groupId, equipment, new ValueObserver<List<DefectType>>() {
            @Override
            public void handleError(Throwable t) {
                ((DefectSelectorActivity)context).getTracker().showMessage(ErrorMessages.getMessage(t));
            }

            @Override
            public void handleValue(List<DefectType> value) {
                view.showDefectTypes(value);
            }
        });
    }

    public void loadFacilityDefectTypes(Facility facility) {
        // The two log lines mark the start of the facility query and its success, with the number
        // of types found.
        LogUtil.info("开始查询设施病害↓");
        this.defectTypeDao.queryByFacility(groupId, facility, new ValueObserver<List<DefectType>>() {
            @Override
            public void handleError(Throwable t) {
                ((DefectSelectorActivity)context).getTracker().showMessage(ErrorMessages.getMessage(t));
            }

            @Override
            public void handleValue(List<DefectType> value) {
                LogUtil.info("开始查询设施病害成功↓"+value.size());
                view.showDefectTypes(value);
            }
        });
    }


    public void loadPhotos(String imgIds){
        Map<String,Object> paramsMap = new HashMap<String,Object>();
        // imgIds goes into the request as one string, as given, with no splitting or checking
        // here.
        paramsMap.put("imgIds",imgIds);

        String reqParam = Request.instance(context).build(paramsMap);
        String url = String.format(ApiPaths.imgUrlsUrl,reqParam);
        ResultCallback<ImgDataModel> callback = new ResultCallback<ImgDataModel>() {
            @Override
            public void onSuccess(ImgDataModel model) {
                view.showPhotos(model.getPhotos());
            }

            @Override
            public void onError(Throwable t) {
                ((DefectSelectorActivity)context).getTracker().showMessage(ErrorMessages.getMessage(t));
            }
        };
        ResponseSubscriber subscriber =  new ResponseSubscriber<ImgDataModel>(context,callback);
        // Unlike the database lookups, this network call shows a progress dialog while it runs.
        subscriber.setProgressType(BaseSubscriber.ProgressEnum.P_DIALOG);
        HttpClient.getInstance(context).request(url,subscriber);
    }

    public void loadFacility(long facilityId) {
        LogUtil.info("开始查询设施信息↓");
        this.facilityDao.findById(groupId, facilityId, new ValueObserver<Facility>() {
            @Override
            public void handleValue(Facility facility) {
                loadFacilityDefectTypes(facility);
            }

            // A failed facility lookup is only logged; the view receives nothing and no defect
            // types are loaded.
            @Override
            public void handleError(Throwable t) {
                LogUtil.info("查询设施信息失败↓");
            }
        });
    }
}
