/*
 * Turns device location fixes into a list of nearby stored locations for the location view.
 * startLocating registers this presenter with the location helper and starts it. Each fix arrives
 * in onLocationReceived, which queries the local database around that point and hands the matches
 * and the fix to the view. After a result or a location error the presenter clears the helper's
 * callback, so startLocating must be called again for another search. uploadLocation runs the same
 * query for a fix the caller supplies. init creates the helper and facade, so it must run before
 * the other methods.
 */
package com.cybevex.workorder.presenter;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.LocationFacade;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.service.LocationHelper;
import com.cybevex.p.ui.view.LocationView;
import com.cybevex.app.util.ErrorMessages;

import java.util.List;

public class LocationPresenter extends BasePresenter<LocationView> implements
        LocationHelper.LocationCallback {

    private LocationHelper locationService;
    private LocationFacade locationDao;

    public LocationPresenter(Context context, LocationView view) {
        super(context, view);
    }

    @Override
    public void init() {
        this.locationDao = new LocationFacade(context);
        this.locationService = new LocationHelper(this);
    }


    @Override
    public void onDestroy() {
    }

    @Override
    public void onLocationReceived(final BDLocation location) {
        // The group id is read from preferences on each fix, so a group change between fixes shows
        // up in the next query.
        long groupId = PrefsUtil.getLong(context, "group_id");
        this.locationDao.queryNearby(groupId, location.getLongitude(),
                location.getLatitude(), 0, new ValueObserver<List<Location>>() {

                    @Override
                    public void handleError(Throwable t) {
                        view.showMessage(ErrorMessages.fromThrowable(t));
                    }

                    @Override
                    public void handleValue(List<Location> locations) {
                        // Detach from the location helper once a result has arrived
                        locationService.setCallback(null);
                        view.showLocations(locations, location);
                    }
                });
    }

    /**
     * Unlike onLocationReceived, this does not touch the helper's callback when results arrive.
     */
    public void uploadLocation(final BDLocation location) {
        long groupId = PrefsUtil.getLong(context, "group_id");
        this.locationDao.queryNearby(groupId, location.getLongitude(),
                location.getLatitude(), 0, new ValueObserver<List<Location>>() {

                    @Override
                    public void handleError(Throwable t) {
                        view.showMessage(ErrorMessages.fromThrowable(t));
                    }

                    @Override
                    public void handleValue(List<Location> locations) {
                        view.showLocations(locations, location);
                    }
                });
    }

    @Override
    public void onLocationError(String error) {
        // Clearing the callback means a failed fix ends the search. The cast below requires the
        // context to be a BaseActivity.
        locationService.setCallback(null);
        ((BaseActivity) context).getTracker().showMessage(error);
    }

    public void startLocating() {
        locationService.setCallback(this);
        locationService.start();
    }

    public void stopLocating() {
        locationService.stop();
    }

}
