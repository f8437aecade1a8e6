/*
 * Holds the server's request paths as static strings, most of them built at class initialisation
 * by appending an endpoint name to apiBasePath. Entries that contain %s are templates for
 * String.format, filled in the order their placeholders appear, while entries without one are
 * complete paths used as they are. Every string begins with "/", so each is relative to the host
 * of whatever HTTP client sends it.
 */
package com.cybevex.net.http;

/**
 * 此乃网络请求地址的所有方法集合的类
 */
public class ApiPaths {
	/**
	 * Separate prefix from apiBasePath; of the fields here, only demoUrl is built on it.
	 */
	public static String demoBasePath = "/api/jsonws/eyanghu-portlet.demo";

	/**
	 * Two placeholders, group id first and title second, with the folder id fixed at 0; for
	 * example String.format(fileEntryPathFormat, "20", "a.pdf") gives
	 * ".../group-id/20/folder-id/0/title/a.pdf", with both values inserted exactly as passed and
	 * no URL encoding.
	 */
	public static String fileEntryPathFormat =
			"/api/jsonws/dlapp/get-file-entry/group-id/%s/folder-id/0/title/%s";
	/**
	 * Three placeholders filled in order, with the second path segment fixed at 0.
	 */
	public static String documentPathFormat = "/documents/%s/0/%s/%s";

	/**
	 * The concatenations below run once, when the class is initialised, so assigning this field a
	 * new value later does not change loginUrl or any other derived path; it must also stay
	 * declared above them, because Java rejects reading a static field by its simple name before
	 * its declaration.
	 */
	public static String apiBasePath = "/api/jsonws/eyanghu-portlet.v1";

	public static String loginUrl = apiBasePath + "/login";

	/**
	 * A single %s after req-param; String.format(appBannersUrl, "x") gives
	 * "/api/jsonws/eyanghu-portlet.v1/get-app-banners/req-param/x".
	 */
	public static String appBannersUrl = apiBasePath + "/get-app-banners/req-param/%s";

	public static String addTracingPointUrl = apiBasePath + "/add-tracing-point";

	/**
	 * Same path as trackQueryUrl below.
	 */
	public static String trackUrl = apiBasePath + "/get-track/req-param/%s";

	public static String updateUserPortraitUrl =
			apiBasePath + "/update-user-portrait";

	public static String userInfoUrl = apiBasePath + "/get-user-info";

	public static String defectLibraryListUrl =
			apiBasePath + "/get-defect-library-list/req-param/%s";

	public static String defectLibraryDetailUrl =
			apiBasePath + "/get-defect-library-detail/req-param/%s";

	public static String addDelayApplicationUrl =
			apiBasePath + "/add-delay-application";

	public static String delayApplicationUrl =
			apiBasePath + "/get-delay-application/req-param/%s";

	public static String userGroupsUrl = apiBasePath + "/get-user-groups/req-param/%s";
	public static String participantsUrl =
			apiBasePath + "/get-participants/req-param/%s";

	public static String noRatePlansUrl =
			apiBasePath + "/get-no-rate-plans/req-param/%s";

	public static String checkDelayApplicationUrl =
			apiBasePath + "/check-delay-application";

	public static String confirmDefectRepairResultUrl =
			apiBasePath + "/confirm-defect-repair-result";

	public static String addPreWorkOrderUrl = apiBasePath + "/add-pre-work-order";

	/**
	 * Identical string to trackUrl, so either field reaches the same endpoint.
	 */
	public static String trackQueryUrl = apiBasePath + "/get-track/req-param/%s";

	/**
	 * Some add- paths also end in a req-param placeholder, so the prefix alone does not tell
	 * whether String.format is needed.
	 */
	public static String addLocationCorrectUrl =
			apiBasePath + "/add-location-correct/req-param/%s";

	public static String trackByDateUrl = apiBasePath + "/get-track-by-date/req-param/%s";

	public static String statisticsUrl = apiBasePath + "/get-statistics/req-param/%s";

	public static String submitRecordsUrl = apiBasePath + "/get-submit-records/req-param/%s";

	/**
	 * Resolves to get-submit-records, the same path as submitRecordsUrl.
	 */
	public static String latelyWorkOrdersUrl = apiBasePath + "/get-submit-records/req-param/%s";

	/**
	 * Unlike most get- paths, this one has no placeholder and is used without formatting.
	 */
	public static String defectListUrl = apiBasePath + "/get-defect-list";

	public static String defectDetailUrl = apiBasePath + "/get-defect-detail/req-param/%s";

	public static String addDefectSubmitRecordUrl =
			apiBasePath + "/add-defect-submit-record";

	public static String inspectionListUrl =
			apiBasePath + "/get-inspection-list/req-param/%s";

	public static String planListUrl = apiBasePath + "/get-plan-list/req-param/%s";

	public static String planDetailUrl = apiBasePath + "/get-plan-detail/req-param/%s";

	public static String addPlanSubmitRecordUrl =
			apiBasePath + "/add-plan-submit-record";

	public static String addDefectUrl = apiBasePath + "/add-defect";

	public static String addDefectImagesUrl = apiBasePath + "/add-defect-images";

	public static String addWorkOrderImagesUrl =
			apiBasePath + "/add-work-order-images";

	public static String imgUrlsUrl = apiBasePath + "/get-img-urls/req-param/%s";

	public static String equipmentRepairHistoriesUrl =
			apiBasePath + "/get-equipment-repair-histories/req-param/%s";

	public static String facilityRepairHistoriesUrl =
			apiBasePath + "/get-facility-repair-histories/req-param/%s";

	public static String equipmentsUrl = apiBasePath + "/get-equipments/req-param/%s";
	public static String facilitiesUrl = apiBasePath + "/get-facilities/req-param/%s";

	public static String inspectionDetailUrl =
			apiBasePath + "/get-inspection-detail/req-param/%s";

	public static String defectLibraryListByInspectionUrl =
			apiBasePath + "/get-defect-library-list-by-inspection/req-param/%s";

	public static String locationsUrl = apiBasePath + "/get-locations/req-param/%s";

	public static String addInspectionStartUrl =
			apiBasePath + "/add-inspection-start/req-param/%s";

	public static String addLocationsUrl = apiBasePath + "/add-locations";

	public static String addInspectionSubmitRecordUrl =
			apiBasePath + "/add-inspection-submit-record";

	/**
	 * This field, addInspectionEndUrl and addInspectionSubmitRecordUrl all hold the same
	 * add-inspection-submit-record path.
	 */
	public static String endInspectionUrl = apiBasePath + "/add-inspection-submit-record";

	public static String addInspectionEndUrl = apiBasePath + "/add-inspection-submit-record";

	public static String addFeedbackUrl = apiBasePath + "/add-feedback";

	public static String addBehaviorLogUrl = apiBasePath + "/add-behavior-log";

	public static String addErrorLogUrl = apiBasePath + "/add-error-log";

	public static String offlineDataUrl = apiBasePath + "/get-offline-data-url/req-param/%s";

	public static String workOrderImagesUrl = apiBasePath + "/get-work-order-images/req-param/%s";

	public static String removeWorkOrderImagesUrl =
			apiBasePath + "/remove-work-order-images/req-param/%s";

	public static String nearAccidentsUrl = apiBasePath + "/get-near-accidents/req-param/%s";

	public static String calcMenusUrl = apiBasePath + "/get-calc-menus/req-param/%s";

	/**
	 * Two placeholders, endpoint name first and parameter second;
	 * String.format(genericQueryUrlFormat, "get-events", "x") yields the same string as formatting
	 * eventsUrl with "x".
	 */
	public static String genericQueryUrlFormat = apiBasePath + "/%s/req-param/%s";

	public static String eventsUrl = apiBasePath + "/get-events/req-param/%s";

	public static String cacheDefectListUrl = apiBasePath + "/get-cache-defect-list/req-param/%s";

	public static String cachePlanListUrl = apiBasePath + "/get-cache-plan-list/req-param/%s";

	public static String cacheInspectionListUrl =
			apiBasePath + "/get-cache-inspection-list/req-param/%s";

	public static String cacheTeamUserListUrl =
			apiBasePath + "/get-cache-team-user-list/req-param/%s";

	public static String runningWorkOrdersUrl =
			apiBasePath + "/get-running-work-orders/req-param/%s";

	public static String eventDetailUrl = apiBasePath + "/get-event-detail/req-param/%s";

	public static String addEventMsgUrl = apiBasePath + "/add-event-msg/req-param/%s";

	public static String eventUsersUrl = apiBasePath + "/get-event-users/req-param/%s";

	public static String sysUsersUrl = apiBasePath + "/get-sys-users/req-param/%s";

	public static String addWorkOrderGroupStartUrl =
			apiBasePath + "/add-work-order-group-start/req-param/%s";

	public static String addWorkOrderStartUrl =
			apiBasePath + "/add-work-order-start/req-param/%s";

	/**
	 * Same path as addWorkOrderStartUrl.
	 */
	public static String startDefectUrl = apiBasePath + "/add-work-order-start/req-param/%s";

	public static String gridInfoUrl = apiBasePath + "/get-grid-info/req-param/%s";

	public static String addGridPosUrl = apiBasePath + "/add-grid-pos";

	/**
	 * Built on demoBasePath, so it lies under the demo prefix rather than under apiBasePath.
	 */
	public static String demoUrl = demoBasePath + "/get-demo/req-param/%s";
}
