/*
 * Looks up one equipment or one facility in the local database for the group stored in preferences
 * and passes it to the view; lookup errors become a message. The group id is read once in init, so
 * a later change in preferences is not seen by an existing presenter.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.EquipmentFacade;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.view.EquipmentFacilityView;
import com.cybevex.app.util.ErrorMessages;

public class EquipmentFacilityPresenter extends BasePresenter<EquipmentFacilityView> {
    private long groupId;
    private EquipmentFacade equipmentService;
    private FacilityFacade facilityService;

    public EquipmentFacilityPresenter(Context context, EquipmentFacilityView view) {
        super(context, view);
    }

    @Override
    public void init() {
        // init runs from the base constructor, and these fields have no initializers, so the
        // values set here stay.
        groupId = PrefsUtil.getLong(context, "group_id");
        equipmentService = new EquipmentFacade(context);
        facilityService = new FacilityFacade(context);
    }

    @Override
    public void onDestroy() {
    }

    public void loadEquipment(long equipmentId) {
        // The result arrives in the observer's handleValue or handleError, and each passes it
        // straight to the view.
        equipmentService.findEquipment(groupId, equipmentId, new ValueObserver<Equipment>() {
            @Override
            public void handleValue(Equipment value) {
                view.showEquipment(value);
            }

            @Override
            public void handleError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        });
    }

    public void loadFacility(long facilityId) {
        facilityService.findFacility(groupId, facilityId, new ValueObserver<Facility>() {
            @Override
            public void handleValue(Facility value) {
                view.showFacility(value);
            }

            @Override
            public void handleError(Throwable e) {
                view.showMessage(ErrorMessages.toMessage(e));
            }
        });
    }
}
