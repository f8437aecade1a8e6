/*
 * Part of the backend replacement (see FieldServer): the data it holds, seeded from seed.json on
 * the class path, and the web-service methods of ApiPaths that the app calls. Every answer is
 * computed from the request and the data held; adds, starts, submits, approvals and uploads
 * change the data, so later reads show them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FieldData {

    /** A refused request: answered with success false, this code and this message. */
    public static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int INSPECTION = 1, PLAN = 2, DEFECT = 3;
    static final String[] ORDER_STATUS = {"", "待执行", "执行中", "已完成"};
    static final String[] ORDER_TYPE = {"", "巡检工单", "计划工单", "缺陷工单", "缺陷库"};
    static final String[] EVENT_STATUS = {"", "待处置", "处置中", "已完成"};
    static final String[] DELAY_STATUS = {"", "填写延期", "审核通过", "审核未通过"};
    static final String[] DEFECT_STATUS = {"待确认", "", "待处理", "延期申请中", "待修复", "修复中", "待验收", "已修复"};
    static final String[] TABLES = {"locations", "equipments", "equipmentCategories", "facilities",
            "facilityCategories", "defectTypes", "defectDegrees"};

    final JsonObject db;
    /** scheme://host:port of the request being answered, for absolute image and file URLs. */
    String base = "";
    private long nextId = 100000;
    private final long seedTime;

    FieldData(JsonObject db) {
        this.db = db;
        seedTime = l(db, "baseDataTime");
    }

    public static FieldData load(String resource) {
        try (InputStreamReader in = new InputStreamReader(FieldData.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            JsonObject db = new JsonParser().parse(in).getAsJsonObject();
            resolveTimes(db, System.currentTimeMillis());
            return new FieldData(db);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Replaces "now", "now-3d", "now+2h" and "now-30m" with epoch milliseconds. */
    private static void resolveTimes(JsonElement e, long now) {
        Pattern p = Pattern.compile("now(?:([+-]\\d+)([dhm]))?");
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                Matcher m = v.isJsonPrimitive() ? p.matcher(v.getAsString()) : null;
                if (m != null && m.matches()) {
                    long unit = m.group(2) == null ? 0 : "d".equals(m.group(2)) ? 86400000L : "h".equals(m.group(2)) ? 3600000L : 60000L;
                    entry.setValue(new JsonPrimitive(now + (unit == 0 ? 0 : Long.parseLong(m.group(1)) * unit)));
                } else {
                    resolveTimes(v, now);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveTimes(v, now);
        }
    }

    // ---- the web-service methods, by the path segment that follows ApiPaths.apiBasePath ----

    Object call(String method, JsonObject p) {
        long group = l(p, "groupId"), user = l(p, "userId");
        switch (method) {
            case "login": {
                JsonObject u = first("users", o -> s(o, "loginId").equals(s(p, "loginId")));
                if (u == null || !s(u, "password").equals(s(p, "password"))) throw new Failure(2001, "用户名或密码错误");
                return userInfo(u, 0);
            }
            case "get-user-info":
                return userInfo(get("users", "userId", user), group);
            case "update-user-portrait": {
                JsonObject u = get("users", "userId", user);
                u.addProperty("portraitImgId", addImage(s(p, "img")));
                return obj("imgURL", imageUrl(l(u, "portraitImgId")));
            }
            case "get-offline-data-url": {
                JsonArray list = new JsonArray();
                for (JsonElement m : get("users", "userId", user).getAsJsonArray("groups")) {
                    long g = l(m.getAsJsonObject(), "groupId");
                    list.add(obj("groupId", g, "url", base + "/documents/" + g + "/0/offlineData.zip/v" + l(db, "baseDataTime")));
                }
                return obj("lastTime", l(db, "baseDataTime"), "list", list, "total", list.size());
            }
            case "get-cache-plan-list":
                return page(orders(p, PLAN, true), p, w -> put(planItem(w), "detail", planDetail(w)));
            case "get-cache-inspection-list":
                return page(orders(p, INSPECTION, true), p, w -> put(inspectionItem(w), "kilometers", Math.round(kilometers(w)), "detail", inspectionDetail(w, p)));
            case "get-cache-defect-list":
                return page(orders(p, DEFECT, true), p, w -> put(defectOrderItem(w), "detail", defectOrderDetail(w)));
            case "get-cache-team-user-list": {
                JsonArray list = new JsonArray();
                for (JsonObject t : where("teams", o -> l(o, "groupId") == group)) {
                    JsonArray users = new JsonArray();
                    for (long id : ids(t, "userIds")) users.add(obj("userId", id, "displayName", userName(id)));
                    list.add(obj("teamId", l(t, "teamId"), "teamName", s(t, "teamName"), "users", users));
                }
                return obj("list", list, "total", list.size());
            }
            case "get-plan-list":
                return page(orders(p, PLAN, false), p, this::planItem);
            case "get-plan-detail":
                return planDetail(order(l(p, "woPlanId"), PLAN));
            case "get-inspection-list":
                return page(orders(p, INSPECTION, false), p, this::inspectionItem);
            case "get-inspection-detail":
                return inspectionDetail(order(l(p, "woInspectionId"), INSPECTION), p);
            case "get-defect-list":
                return page(orders(p, DEFECT, false), p, this::defectOrderItem);
            case "get-defect-detail":
                return defectOrderDetail(order(l(p, "woDefectId"), DEFECT));
            case "add-work-order-start":
            case "add-inspection-start":
                return start(order(l(p, "workOrderId"), 0), p);
            case "add-work-order-group-start": {
                for (long id : ids(p, "workOrderIds")) start(order(id, 0), p);
                return obj("workOrderGroupId", l(p, "workOrderGroupId"), "endTrack", endTrack(p));
            }
            case "add-plan-submit-record": {
                JsonObject w = finish(order(l(p, "workOrderId"), PLAN), p);
                put(w, "quantities", d(p, "finishedWorkload"));
                return orderIds(w, p);
            }
            case "add-inspection-submit-record": {
                JsonObject w = order(l(p, "workOrderId"), INSPECTION);
                if (l(w, "startTime") == 0) put(w, "startTime", l(p, "startTime"));
                if (l(w, "startLocationId") == 0) put(w, "startLocationId", l(p, "startLocationId"));
                finish(w, p);
                long end = l(p, "endTime") > 0 ? l(p, "endTime") : now();
                put(w, "endTime", end, "finishTime", end, "endLocationId", l(p, "endLocationId"), "positionAmount", l(p, "quantities"));
                return orderIds(w, p);
            }
            case "add-defect-submit-record": {
                JsonObject w = finish(order(l(p, "workOrderId"), DEFECT), p);
                put(w, "repaired", b(p, "repair"));
                touch(put(defectOf(w), "status", b(p, "repair") ? 5 : 3));
                return orderIds(w, p);
            }
            case "get-work-order-images":
                return obj("photos", photos(order(l(p, "workOrderId"), 0), "photos"));
            case "add-work-order-images": {
                JsonObject w = order(l(p, "workOrderId"), 0);
                addPhotos(w, p);
                return obj("photos", photos(w, "photos"));
            }
            case "remove-work-order-images": {
                JsonObject w = order(l(p, "workOrderId"), 0);
                if (!w.has("photos") || !w.getAsJsonArray("photos").remove(new JsonPrimitive(l(p, "imgId"))))
                    throw new Failure(4004, "图片不存在");
                touch(w);
                return new JsonObject();
            }
            case "get-locations":
                return inspectionAddresses(order(l(p, "workOrderId"), INSPECTION));
            case "get-track": {
                JsonObject w = order(l(p, "workOrderId"), 0);
                JsonArray points = new JsonArray();
                for (JsonObject t : tracks(w)) points.add(obj("lat", d(t, "lat"), "lon", d(t, "lon"), "locTime", l(t, "locTime")));
                return obj("points", points, "defects", list(defectsOf(w), this::defectItem));
            }
            case "add-tracing-point": {
                for (JsonElement e : array(p, "data")) {
                    JsonObject t = e.getAsJsonObject();
                    if (first("tracks", o -> l(o, "userId") == l(t, "userId") && l(o, "locTime") == l(t, "locTime")) == null)
                        insert("tracks", obj("workOrderId", l(t, "workOrderId"), "workOrderGroupId", l(t, "workOrderGroupId"), "userId", l(t, "userId"),
                                "groupId", l(t, "groupId"), "locTime", l(t, "locTime"), "lon", d(t, "lon"), "lat", d(t, "lat"), "radius", d(t, "radius")));
                }
                return new JsonObject();
            }
            case "get-track-by-date": {
                long from = l(p, "startDate"), to = l(p, "endDate");
                Predicate<Long> in = t -> t >= from && t < to;
                JsonArray orders = new JsonArray();
                for (JsonObject w : where("workOrders", o -> l(o, "groupId") == group && (in.test(l(o, "repairTime")) || in.test(l(o, "finishTime")))))
                    orders.add(obj("workOrderId", l(w, "workOrderId"), "orderCode", s(w, "orderCode"), "typeId", l(w, "type"), "statusName", ORDER_STATUS[(int) l(w, "status")]));
                return obj("defects", list(sorted(where("defects", o -> l(o, "groupId") == group && in.test(l(o, "detectTime"))), "detectTime"), this::defectItem), "workOrders", orders);
            }
            case "add-location-correct": {
                JsonObject loc = find("locations", "locationId", l(p, "locationId"));
                if (loc == null) {
                    loc = obj("locationId", newId(), "groupId", group, "name", s(p, "locationName"), "description", s(p, "description"),
                            "sortNo", where("locations", o -> l(o, "groupId") == group).size() + 1, "createTime", now());
                    insert("locations", loc);
                } else if (!s(p, "description").isEmpty()) {
                    put(loc, "description", s(p, "description"));
                }
                touch(put(loc, "lon", d(p, "lon"), "lat", d(p, "lat")));
                insert("locationCorrections", put(p.deepCopy(), "createTime", now()));
                put(db, "baseDataTime", now());
                return new JsonObject();
            }
            case "get-submit-records": {
                List<JsonObject> done = new ArrayList<>();
                for (JsonObject w : where("workOrders", o -> l(o, "groupId") == group && l(o, "status") == 3 && l(o, "executorId") == user)) {
                    JsonObject item = l(w, "type") == PLAN ? planItem(w) : l(w, "type") == DEFECT ? defectOrderItem(w) : inspectionItem(w);
                    String name = l(w, "type") == PLAN ? s(item, "planName") : l(w, "type") == DEFECT ? s(item, "description") : s(w, "orderCode");
                    done.add(put(item, "typeId", l(w, "type"), "typeName", ORDER_TYPE[(int) l(w, "type")], "name", name,
                            "modifyTime", l(w, "modifyTime"), "photos", photos(w, "photos")));
                }
                for (JsonObject d : where("defects", o -> l(o, "groupId") == group && l(o, "detectUserId") == user))
                    done.add(put(defectItem(d), "typeId", 4, "typeName", ORDER_TYPE[4], "name", s(d, "description"),
                            "orderCode", s(d, "no"), "modifyTime", l(d, "modifyTime")));
                return page(sorted(done, "modifyTime"), p, o -> o);
            }
            case "get-defect-library-list": {
                String keywords = s(p, "keywords");
                List<JsonObject> found = where("defects", o -> l(o, "groupId") == group
                        && (keywords.isEmpty() || (s(o, "no") + s(o, "description") + bodyName(o) + locationName(l(o, "locationId"))).contains(keywords))
                        && matches(p, "status", o) && matches(p, "typeId", o) && matches(p, "sourceId", o) && matches(p, "reasonId", o));
                return page(sorted(found, "detectTime"), p, this::defectItem);
            }
            case "get-equipment-repair-histories":
            case "get-facility-repair-histories": {
                long body = l(p, method.contains("equipment") ? "equipmentId" : "facilityId");
                return page(sorted(where("defects", o -> l(o, "bodyId") == body), "detectTime"), p, this::defectItem);
            }
            case "get-defect-library-list-by-inspection":
                return page(sorted(defectsOf(order(l(p, "workOrderId"), INSPECTION)), "detectTime"), p, this::defectItem);
            case "get-defect-library-detail":
                return defectDetail(get("defects", "defectId", l(p, "defectId")), p);
            case "add-defect": {
                long detected = l(p, "detectTime") > 0 ? l(p, "detectTime") : now();
                JsonObject d = first("defects", o -> l(o, "detectUserId") == user && l(o, "detectTime") == detected && l(o, "bodyId") == l(p, "bodyId"));
                if (d == null) {
                    JsonObject body = body(l(p, "bodyId"));
                    JsonObject degree = find("defectDegrees", "degreeId", l(p, "degreeId"));
                    if (body == null || degree == null) throw new Failure(4004, "设备设施或缺陷等级不存在");
                    long id = newId();
                    d = obj("defectId", id, "groupId", group, "no", "QX-" + id, "bodyId", l(p, "bodyId"), "locationId", l(p, "locationId") > 0 ? l(p, "locationId") : l(body, "locationId"),
                            "typeId", l(p, "typeId"), "degreeId", l(degree, "degreeId"), "description", s(p, "description"), "detectTime", detected, "detectUserId", user,
                            "sourceId", l(p, "sourceId"), "reasonId", l(p, "reasonId"), "workOrderId", l(p, "workOrderId"), "accidentId", l(p, "accidentId"),
                            "lon", d(p, "lon"), "lat", d(p, "lat"), "status", 1, "maintenanceDeadline", detected + l(degree, "maintenanceHours") * 3600000L,
                            "photos", new JsonArray(), "modifyTime", now());
                    insert("defects", d);
                }
                return defectResult(d);
            }
            case "add-defect-images": {
                JsonObject d = get("defects", "defectId", l(p, "defectId"));
                addPhotos(d, p);
                return defectResult(d);
            }
            case "get-img-urls": {
                JsonArray photos = new JsonArray();
                for (long id : ids(p, "imgIds")) if (find("images", "imgId", id) != null) photos.add(photo(id));
                return obj("photos", photos);
            }
            case "get-delay-application": {
                JsonObject d = get("defects", "defectId", l(p, "defectId"));
                return obj("defectId", l(d, "defectId"), "originalDeadline", l(d, "maintenanceDeadline"), "causeTypes", db.get("delayCauseTypes"));
            }
            case "add-delay-application": {
                JsonObject d = get("defects", "defectId", l(p, "defectId"));
                if (l(d, "status") < 1 || l(d, "status") > 4) throw new Failure(3001, "当前缺陷状态不能申请延期");
                if (first("delayApplications", o -> l(o, "defectId") == l(d, "defectId") && l(o, "status") == 1) != null)
                    throw new Failure(3002, "该缺陷已有待审核的延期申请");
                insert("delayApplications", obj("delayApplicationId", newId(), "defectId", l(d, "defectId"), "userId", user, "causeType", s(p, "causeType"),
                        "cause", s(p, "cause"), "adjustedHours", l(p, "adjustedHours"), "createTime", now(),
                        "originalDeadline", l(d, "maintenanceDeadline"), "status", 1, "defectStatus", l(d, "status")));
                touch(put(d, "status", 2));
                return new JsonObject();
            }
            case "check-delay-application": {
                JsonObject a = get("delayApplications", "delayApplicationId", l(p, "delayApplicationId"));
                if (!roles(user, group).contains("延期审核")) throw new Failure(3003, "您没有审核延期申请的权限");
                if (l(a, "status") != 1) throw new Failure(3004, "该延期申请已审核");
                long status = l(p, "status") == 2 ? 2 : 3;
                put(a, "status", status, "approveTime", l(p, "approveTime") > 0 ? l(p, "approveTime") : now(),
                        "approveComment", s(p, "approveComment"), "approverId", user);
                JsonObject d = get("defects", "defectId", l(a, "defectId"));
                if (status == 2) put(d, "maintenanceDeadline", l(a, "originalDeadline") + l(a, "adjustedHours") * 3600000L);
                if (l(d, "status") == 2) put(d, "status", l(a, "defectStatus"));
                touch(d);
                return new JsonObject();
            }
            case "confirm-defect-repair-result": {
                JsonObject d = get("defects", "defectId", l(p, "defectId"));
                if (l(d, "status") != 5) throw new Failure(3005, "该缺陷不在待验收状态");
                touch(put(d, "status", l(p, "approveId") == 1 ? 6 : 3, "approveTime", l(p, "approveTime"),
                        "approveComment", s(p, "approveComment"), "approverId", user));
                return new JsonObject();
            }
            case "get-user-groups": {
                List<JsonObject> teams = where("teams", o -> l(o, "groupId") == group);
                return obj("list", list(teams, t -> obj("userGroupId", l(t, "teamId"), "userGroupName", s(t, "teamName"))), "total", teams.size());
            }
            case "get-participants": {
                List<Long> members = ids(get("teams", "teamId", l(p, "teamId")), "userIds");
                JsonArray list = new JsonArray();
                for (long id : members) list.add(obj("userId", id, "displayName", userName(id)));
                return obj("list", list, "total", members.size());
            }
            case "get-no-rate-plans":
                return obj("list", list(where("plans", o -> l(o, "groupId") == group),
                        o -> obj("planId", l(o, "planId"), "planCode", s(o, "planCode"), "planName", s(o, "planName"), "typeName", s(o, "typeName"))));
            case "add-pre-work-order": {
                JsonObject d = get("defects", "defectId", l(p, "defectId"));
                if (!roles(user, group).contains("生成工单")) throw new Failure(3006, "您没有生成工单的权限");
                get("teams", "teamId", l(p, "teamId"));
                long id = newId(), time = l(p, "generateTime") > 0 ? l(p, "generateTime") : now();
                insert("workOrders", obj("workOrderId", id, "type", DEFECT, "groupId", l(d, "groupId"), "orderCode", "QXGD-" + id, "defectId", l(d, "defectId"),
                        "teamId", l(p, "teamId"), "executorId", l(p, "executorId"), "planId", l(p, "planId"), "status", 1,
                        "generateTime", time, "planExecTime", time, "modifyTime", now()));
                if (l(d, "status") <= 3) put(d, "status", 3);
                touch(d);
                return new JsonObject();
            }
            case "get-near-accidents":
                return obj("list", list(where("nearAccidents", o -> l(o, "groupId") == group && (l(p, "locationId") == 0 || l(o, "locationId") == l(p, "locationId"))),
                        o -> obj("accidentId", l(o, "accidentId"), "no", s(o, "no"), "description", s(o, "description"),
                                "happenedTime", l(o, "happenedTime"), "locationName", locationName(l(o, "locationId")))));
            case "get-events": {
                List<JsonObject> events = where("events", o -> l(o, "groupId") == group && matches(p, "status", o));
                return page(sorted(events, "modifyTime"), p, e -> eventItem(e, user));
            }
            case "get-event-detail":
                return eventDetail(get("events", "eventId", l(p, "eventId")), user);
            case "add-event-msg": {
                JsonObject e = get("events", "eventId", l(p, "eventId"));
                // The app sends the time of a handling note in whole seconds.
                JsonObject msg = obj("eventMsgId", newId(), "eventId", l(e, "eventId"), "userId", user, "dealTime", l(p, "dealTime") > 0 ? l(p, "dealTime") * 1000 : now(),
                        "content", s(p, "content"), "remindUserIds", array(p, "remindUserIds"), "readBy", new JsonArray(), "photos", new JsonArray());
                msg.getAsJsonArray("readBy").add(user);
                addPhotos(msg, p);
                insert("eventMessages", msg);
                touch(put(e, "status", Math.max(2, l(e, "status"))));
                return new JsonObject();
            }
            case "get-event-users": {
                JsonObject e = get("events", "eventId", l(p, "eventId"));
                List<JsonObject> users = where("users", u -> l(u, "userId") != user && roles(l(u, "userId"), l(e, "groupId")) != null);
                return obj("list", list(users, u -> obj("id", l(u, "userId"), "name", s(u, "displayName"))), "total", users.size());
            }
            case "get-sys-users": {
                String name = s(p, "name");
                return page(where("users", u -> (s(u, "displayName") + s(u, "userName")).contains(name)), p, u -> obj("id", l(u, "userId"), "name", s(u, "displayName")));
            }
            case "get-equipments":
            case "get-facilities": {
                boolean equipment = method.equals("get-equipments");
                List<JsonObject> bodies = where(equipment ? "equipments" : "facilities", o -> l(o, "groupId") == group
                        && (l(p, "locationId") == 0 || l(o, "locationId") == l(p, "locationId")));
                return page(ascending(bodies, "sortNo"), p, o -> bodyJson(o, equipment));
            }
            case "get-grid-info":
                return gridJson(grid(get("locations", "locationId", l(p, "locationId"))));
            case "add-grid-pos": {
                JsonObject grid = grid(get("locations", "locationId", l(p, "locationId")));
                for (JsonElement e : array(p, "layouts")) {
                    JsonObject point = e.getAsJsonObject();
                    for (JsonElement level : grid.getAsJsonArray("levels"))
                        for (JsonElement c : level.getAsJsonObject().getAsJsonArray("cells")) {
                            JsonObject cell = c.getAsJsonObject();
                            if (l(cell, "id") == l(point, "time") && s(cell, "label").equals(s(point, "address")))
                                put(cell, "x", d(point, "latitude"), "y", d(point, "longitude"));
                        }
                }
                return gridJson(grid);
            }
            case "get-calc-menus": {
                JsonArray menus = new JsonArray();
                for (JsonObject m : t("calcMenus"))
                    menus.add(obj("name", s(m, "name"), "url", "/calc/report.html?method=" + s(m, "method") + "&groupId=" + group));
                return obj("menus", menus);
            }
            case "get-calc-selects":
            case "get-calc-staffs":
            case "get-calc-work-orders":
            case "get-calc-defects":
            case "get-calc-equipments":
                return calc(method, p);
            case "add-feedback":
                insert("feedbacks", put(p.deepCopy(), "createTime", now()));
                return new JsonObject();
            case "get-app-banners":
                return obj("list", list(where("fileEntries", e -> l(e, "groupId") == group && s(e, "mimeType").startsWith("image/")),
                        e -> obj("title", s(e, "title"), "url", base + "/documents/" + group + "/" + l(e, "folderId") + "/" + s(e, "title"))));
            case "get-demo":
                return p.toString();
            case "add-error-log":
                for (JsonElement e : array(p, "data")) insert("errorLogs", put(e.getAsJsonObject(), "groupId", group, "createTime", now()));
                return new JsonObject();
            default:
                throw new Failure(4040, "未知的服务方法：" + method);
        }
    }

    // ---- users and groups ----

    JsonObject userInfo(JsonObject u, long groupId) {
        JsonArray groups = new JsonArray();
        JsonObject current = null;
        for (JsonElement e : u.getAsJsonArray("groups")) {
            JsonObject g = get("groups", "groupId", l(e.getAsJsonObject(), "groupId"));
            JsonArray roles = new JsonArray();
            for (JsonElement r : e.getAsJsonObject().getAsJsonArray("roles")) roles.add(obj("roleName", r.getAsString()));
            groups.add(obj("groupId", l(g, "groupId"), "groupName", s(g, "groupName"), "organizationId", l(g, "organizationId"),
                    "organizationName", s(g, "organizationName"), "roles", roles));
            if (current == null || l(g, "groupId") == groupId) current = g;
        }
        return obj("userId", l(u, "userId"), "userName", s(u, "userName"), "displayName", s(u, "displayName"), "title", s(u, "title"),
                "portraitURL", l(u, "portraitImgId") > 0 ? imageUrl(l(u, "portraitImgId")) : "", "groupId", l(current, "groupId"),
                "groupName", s(current, "groupName"), "orgName", s(current, "organizationName"), "lastTime", l(db, "baseDataTime"), "groups", groups);
    }

    /** The user's role names in the group, or null when the user is not in it. */
    List<String> roles(long userId, long groupId) {
        JsonObject u = find("users", "userId", userId);
        if (u != null) for (JsonElement e : u.getAsJsonArray("groups"))
            if (l(e.getAsJsonObject(), "groupId") == groupId) {
                List<String> roles = new ArrayList<>();
                for (JsonElement r : e.getAsJsonObject().getAsJsonArray("roles")) roles.add(r.getAsString());
                return roles;
            }
        return null;
    }

    boolean hasRole(JsonObject p, String role) {
        List<String> roles = roles(l(p, "userId"), l(p, "groupId"));
        return roles != null && roles.contains(role);
    }

    String userName(long id) {
        return s(find("users", "userId", id), "displayName");
    }

    // ---- work orders: type 1 inspection, 2 plan, 3 defect; status 1 waiting, 2 running, 3 done ----

    JsonObject order(long id, int type) {
        JsonObject w = get("workOrders", "workOrderId", id);
        if (type != 0 && l(w, "type") != type) throw new Failure(4004, "工单类型不符");
        return w;
    }

    boolean mine(JsonObject w, long userId) {
        return l(w, "executorId") == userId || ids(find("teams", "teamId", l(w, "teamId")), "userIds").contains(userId);
    }

    /** The group's work orders of a type that the user works on, filtered by status (0 = all) or, for the offline cache, the unfinished ones. */
    List<JsonObject> orders(JsonObject p, int type, boolean unfinished) {
        return sorted(where("workOrders", w -> l(w, "type") == type && l(w, "groupId") == l(p, "groupId")
                && (l(p, "userId") == 0 || mine(w, l(p, "userId")))
                && (unfinished ? l(w, "status") < 3 : matches(p, "status", w))), "planExecTime");
    }

    JsonObject start(JsonObject w, JsonObject p) {
        if (l(w, "status") == 3) throw new Failure(3010, "工单已完成，不能开始");
        if (l(w, "status") == 1) {
            long time = l(p, "startTime") > 0 ? l(p, "startTime") : now();
            put(w, "status", 2, "repairTime", time);
            if (l(p, "userId") > 0) put(w, "executorId", l(p, "userId"));
            if (l(w, "type") == INSPECTION) put(w, "startTime", time);
            if (l(w, "type") == DEFECT) touch(put(defectOf(w), "status", 4));
        }
        if (l(w, "type") == INSPECTION && l(p, "startLocationId") > 0) put(w, "startLocationId", l(p, "startLocationId"));
        touch(put(w, "workOrderGroupId", l(p, "workOrderGroupId")));
        return orderIds(w, p);
    }

    JsonObject finish(JsonObject w, JsonObject p) {
        if (l(w, "repairTime") == 0) put(w, "repairTime", now());
        if (l(p, "userId") > 0 && l(w, "executorId") == 0) put(w, "executorId", l(p, "userId"));
        return touch(put(w, "status", 3, "finishTime", now(), "normallyFinish", !p.has("finish") || b(p, "finish"), "reason", s(p, "reason"),
                "detail", s(p, "content"), "participants", toArray(ids(p, "participants")), "workOrderGroupId", l(p, "workOrderGroupId")));
    }

    JsonObject orderIds(JsonObject w, JsonObject p) {
        return obj("workOrderId", l(w, "workOrderId"), "workOrderGroupId", l(p, "workOrderGroupId"), "endTrack", endTrack(p));
    }

    /** True when the user has no running work order left, so the track recording may stop. */
    boolean endTrack(JsonObject p) {
        return first("workOrders", w -> l(w, "status") == 2 && l(w, "groupId") == l(p, "groupId") && mine(w, l(p, "userId"))) == null;
    }

    JsonObject common(JsonObject w) {
        JsonObject team = find("teams", "teamId", l(w, "teamId"));
        JsonObject group = find("groups", "groupId", l(w, "groupId"));
        return obj("workOrderId", l(w, "workOrderId"), "orderCode", s(w, "orderCode"), "status", l(w, "status"),
                "statusName", ORDER_STATUS[(int) l(w, "status")], "teamId", l(w, "teamId"), "teamName", s(team, "teamName"),
                "managerName", userName(l(team, "managerId")), "executorId", l(w, "executorId"), "executorName", userName(l(w, "executorId")),
                "planExecTime", l(w, "planExecTime"), "generateTime", l(w, "generateTime"), "repairTime", l(w, "repairTime"),
                "finishTime", l(w, "finishTime"), "normallyFinish", b(w, "normallyFinish"), "reason", s(w, "reason"), "detail", s(w, "detail"),
                "participantNames", ids(w, "participants").stream().map(this::userName).collect(Collectors.joining(",")), "yhdw", s(group, "organizationName"), "yhdx", s(group, "yhdx"));
    }

    JsonObject planItem(JsonObject w) {
        JsonObject plan = find("plans", "planId", l(w, "planId"));
        return put(common(w), "planId", l(plan, "planId"), "planCode", s(plan, "planCode"), "planName", s(plan, "planName"));
    }

    JsonObject planDetail(JsonObject w) {
        JsonObject plan = find("plans", "planId", l(w, "planId"));
        Calendar month = calendar(l(w, "finishTime") > 0 ? l(w, "finishTime") : now());
        double monthly = 0;
        for (JsonObject o : where("workOrders", o -> l(o, "planId") == l(w, "planId") && l(o, "type") == PLAN && l(o, "status") == 3)) {
            Calendar c = calendar(l(o, "finishTime"));
            if (c.get(Calendar.YEAR) == month.get(Calendar.YEAR) && c.get(Calendar.MONTH) == month.get(Calendar.MONTH)) monthly += d(o, "quantities");
        }
        return put(planItem(w), "typeName", s(plan, "typeName"), "unit", s(plan, "unit"), "frequency", l(plan, "frequency"),
                "planQuantities", d(plan, "planQuantities"), "quantities", d(w, "quantities"), "monthlyQuantities", monthly, "photos", photos(w, "photos"));
    }

    JsonObject inspectionItem(JsonObject w) {
        return put(common(w), "startPostionName", locationName(l(w, "startLocationId")), "endPostionName", locationName(l(w, "endLocationId")),
                "numOfDefects", defectsOf(w).size(), "numOfLocations", visits(w).size(), "kilometers", kilometers(w));
    }

    JsonObject inspectionDetail(JsonObject w, JsonObject p) {
        long start = l(w, "startTime"), end = l(w, "endTime");
        return put(common(w), "inspectionCode", s(w, "orderCode"), "startLocationId", l(w, "startLocationId"),
                "startLocationName", locationName(l(w, "startLocationId")), "endLocationId", l(w, "endLocationId"),
                "endLocationName", locationName(l(w, "endLocationId")), "startTime", start, "endTime", end,
                "totalTime", start == 0 ? 0 : (end == 0 ? now() : end) - start, "positionAmount", l(w, "positionAmount"),
                "kilometers", kilometers(w), "defectNum", defectsOf(w).size(), "photos", photos(w, "photos"),
                "permitEditLocation", hasRole(p, "位置编辑"), "permitEditRecord", l(w, "status") == 2 && mine(w, l(p, "userId")));
    }

    JsonObject defectOrderItem(JsonObject w) {
        JsonObject d = defectOf(w);
        return put(common(w), "defectId", l(d, "defectId"), "defectCode", s(d, "no"), "bodyName", bodyName(d),
                "typeName", s(find("defectTypes", "typeId", l(d, "typeId")), "name"), "degreeName", s(find("defectDegrees", "degreeId", l(d, "degreeId")), "name"),
                "description", s(d, "description"), "maintenanceDeadline", l(d, "maintenanceDeadline"), "repaired", b(w, "repaired"));
    }

    JsonObject defectOrderDetail(JsonObject w) {
        JsonObject d = defectOf(w);
        return put(defectFacts(d), defectOrderItem(w), "oldPhotos", photos(d, "photos"), "photos", photos(w, "photos"));
    }

    JsonObject defectOf(JsonObject w) {
        return get("defects", "defectId", l(w, "defectId"));
    }

    List<JsonObject> tracks(JsonObject w) {
        return ascending(where("tracks", t -> l(t, "workOrderId") == l(w, "workOrderId")), "locTime");
    }

    double kilometers(JsonObject w) {
        List<JsonObject> points = tracks(w);
        double meters = 0;
        for (int i = 1; i < points.size(); i++) meters += distance(points.get(i - 1), points.get(i));
        return Math.round(meters / 10) / 100.0;
    }

    /** The locations an inspection passed, with the first time each was reached: start, track points within 200 m, defects reported, end. */
    Map<Long, Long> visits(JsonObject w) {
        Map<Long, Long> visits = new LinkedHashMap<>();
        visit(visits, l(w, "startLocationId"), l(w, "startTime"));
        for (JsonObject t : tracks(w))
            for (JsonObject loc : where("locations", o -> l(o, "groupId") == l(w, "groupId")))
                if (distance(t, loc) < 200) visit(visits, l(loc, "locationId"), l(t, "locTime"));
        for (JsonObject d : defectsOf(w)) visit(visits, l(d, "locationId"), l(d, "detectTime"));
        visit(visits, l(w, "endLocationId"), l(w, "endTime"));
        return visits;
    }

    private void visit(Map<Long, Long> visits, long locationId, long time) {
        if (locationId > 0 && (!visits.containsKey(locationId) || visits.get(locationId) > time)) visits.put(locationId, time);
    }

    JsonObject inspectionAddresses(JsonObject w) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Long, Long> v : visits(w).entrySet())
            list.add(obj("locationId", v.getKey(), "locationName", locationName(v.getKey()), "inspectionTime", v.getValue(),
                    "shortTime", format(v.getValue(), "HH:mm"), "defectNum", where("defects", d -> l(d, "workOrderId") == l(w, "workOrderId") && l(d, "locationId") == v.getKey()).size()));
        long start = l(w, "startTime"), end = l(w, "endTime");
        return obj("list", list(ascending(list, "inspectionTime"), o -> o), "locationNum", list.size(),
                "time", start == 0 ? "" : format(start, "yyyy-MM-dd HH:mm") + (end == 0 ? "" : " ~ " + format(end, "HH:mm")));
    }

    // ---- the defect library: status -1 to confirm, 1 waiting, 2 delay asked, 3 to repair, 4 repairing, 5 to accept, 6 repaired ----

    List<JsonObject> defectsOf(JsonObject w) {
        return where("defects", d -> l(d, "workOrderId") == l(w, "workOrderId"));
    }

    JsonObject body(long id) {
        JsonObject e = find("equipments", "equipmentId", id);
        return e != null ? e : find("facilities", "facilityId", id);
    }

    String bodyName(JsonObject d) {
        return s(body(l(d, "bodyId")), "name");
    }

    JsonObject defectItem(JsonObject d) {
        return obj("defectId", l(d, "defectId"), "no", s(d, "no"), "description", s(d, "description"), "detectTime", l(d, "detectTime"),
                "maintenanceDeadline", l(d, "maintenanceDeadline"), "photos", photos(d, "photos"), "status", l(d, "status"),
                "statusName", DEFECT_STATUS[(int) l(d, "status") + 1], "reasonName", s(find("reasons", "id", l(d, "reasonId")), "name"),
                "sourceType", s(find("sources", "id", l(d, "sourceId")), "name"), "bodyName", bodyName(d),
                "locationName", locationName(l(d, "locationId")), "lon", d(d, "lon"), "lat", d(d, "lat"),
                "workOrderNum", where("workOrders", w -> l(w, "type") == DEFECT && l(w, "defectId") == l(d, "defectId")).size());
    }

    /** The facts of a defect that both the library detail and the defect work order detail show. */
    JsonObject defectFacts(JsonObject d) {
        JsonObject body = body(l(d, "bodyId"));
        JsonObject group = find("groups", "groupId", l(d, "groupId"));
        return put(defectItem(d), "code", s(d, "no"), "bodyId", l(d, "bodyId"), "bodyCode", s(body, "no"),
                "bodyType", body != null && body.has("equipmentId") ? "equipment" : "facility",
                "typeName", s(find("defectTypes", "typeId", l(d, "typeId")), "name"), "degreeName", s(find("defectDegrees", "degreeId", l(d, "degreeId")), "name"),
                "detectUser", userName(l(d, "detectUserId")), "yhdw", s(group, "organizationName"), "yhdx", s(group, "yhdx"));
    }

    JsonObject defectDetail(JsonObject d, JsonObject p) {
        List<JsonObject> orders = sorted(where("workOrders", w -> l(w, "type") == DEFECT && l(w, "defectId") == l(d, "defectId")), "generateTime");
        long status = l(d, "status");
        return put(defectFacts(d), "jdbz", orders.isEmpty() ? "" : s(find("teams", "teamId", l(orders.get(0), "teamId")), "teamName"),
                "workOrders", list(orders, this::defectOrderItem), "delayInfo", delayInfo(d, p),
                "permitEditPreWorkOrder", hasRole(p, "生成工单") && status >= 1 && status <= 3,
                "permitEditDelayApplication", hasRole(p, "延期申请") && status >= 1 && status <= 4);
    }

    JsonObject delayInfo(JsonObject d, JsonObject p) {
        List<JsonObject> asked = sorted(where("delayApplications", a -> l(a, "defectId") == l(d, "defectId")), "createTime");
        JsonObject a = asked.isEmpty() ? new JsonObject() : asked.get(0);
        long status = l(a, "status");
        return obj("delayApplicationId", l(a, "delayApplicationId"), "defectId", l(d, "defectId"), "userName", userName(l(a, "userId")),
                "causeType", s(a, "causeType"), "cause", s(a, "cause"), "adjustedHours", l(a, "adjustedHours"), "createTime", l(a, "createTime"),
                "originalDeadline", l(a, "originalDeadline"), "adjustedDeadline", a.has("originalDeadline") ? l(a, "originalDeadline") + l(a, "adjustedHours") * 3600000L : 0,
                "status", status, "statusName", DELAY_STATUS[(int) status], "approveTime", l(a, "approveTime"), "approverName", userName(l(a, "approverId")),
                "approveComment", s(a, "approveComment"), "permitAudit", status == 1 && hasRole(p, "延期审核"));
    }

    JsonObject defectResult(JsonObject d) {
        return obj("defectId", l(d, "defectId"), "groupId", l(d, "groupId"), "userId", l(d, "detectUserId"), "bodyId", l(d, "bodyId"),
                "locationId", l(d, "locationId"), "typeId", l(d, "typeId"), "degreeId", l(d, "degreeId"), "description", s(d, "description"),
                "detectTime", l(d, "detectTime"), "photos", photos(d, "photos"));
    }

    // ---- events ----

    JsonObject eventItem(JsonObject e, long user) {
        List<JsonObject> msgs = where("eventMessages", m -> l(m, "eventId") == l(e, "eventId"));
        int unread = 0;
        boolean aboutMe = l(e, "userId") == user;
        for (JsonObject m : msgs) {
            if (!ids(m, "readBy").contains(user)) unread++;
            aboutMe |= l(m, "userId") == user || ids(m, "remindUserIds").contains(user);
        }
        return obj("eventId", l(e, "eventId"), "code", s(e, "code"), "name", s(e, "name"), "sourceName", s(e, "sourceName"),
                "typeName", s(e, "typeName"), "status", l(e, "status"), "statusName", EVENT_STATUS[(int) l(e, "status")], "content", s(e, "content"),
                "createTime", l(e, "createTime"), "modifyTime", l(e, "modifyTime"), "notReadCount", unread, "aboutMe", aboutMe, "photos", photos(e, "photos"),
                "photo", ids(e, "photos").isEmpty() ? obj("imgUrl", "", "thumbnailUrl", "") : photo(ids(e, "photos").get(0)));
    }

    JsonObject eventDetail(JsonObject e, long user) {
        JsonObject detail = eventItem(e, user);
        JsonArray msgs = new JsonArray();
        for (JsonObject m : ascending(where("eventMessages", o -> l(o, "eventId") == l(e, "eventId")), "dealTime")) {
            if (!ids(m, "readBy").contains(user)) m.getAsJsonArray("readBy").add(user);
            JsonObject author = find("users", "userId", l(m, "userId"));
            JsonObject team = first("teams", t -> l(t, "groupId") == l(e, "groupId") && ids(t, "userIds").contains(l(m, "userId")));
            msgs.add(obj("eventMsgId", l(m, "eventMsgId"), "dealTime", l(m, "dealTime"), "content", s(m, "content"), "userName", s(author, "displayName"),
                    "userImg", l(author, "portraitImgId") > 0 ? imageUrl(l(author, "portraitImgId")) : "", "deptName", s(team, "teamName"),
                    "myMsg", l(m, "userId") == user, "photos", photos(m, "photos")));
        }
        return put(detail, "msgs", msgs);
    }

    // ---- base data: equipment, facilities, locations, grids ----

    String locationName(long id) {
        return s(find("locations", "locationId", id), "name");
    }

    int[] defectCounts(long bodyId) {
        int[] counts = new int[2];
        for (JsonObject d : where("defects", o -> l(o, "bodyId") == bodyId)) {
            long status = l(d, "status");
            if (status == -1 || status == 1 || status == 2) counts[0]++;
            else if (status >= 3 && status <= 5) counts[1]++;
        }
        return counts;
    }

    JsonObject bodyJson(JsonObject o, boolean equipment) {
        long id = l(o, equipment ? "equipmentId" : "facilityId");
        JsonObject category = find(equipment ? "equipmentCategories" : "facilityCategories", "categoryId", l(o, "categoryId"));
        int[] counts = defectCounts(id);
        return obj(equipment ? "equipmentId" : "facilityId", id, "groupId", l(o, "groupId"), "companyId", l(db, "companyId"), "name", s(o, "name"),
                "coding", s(o, "no"), "model", s(o, "model"), "locationId", l(o, "locationId"), "locationName", locationName(l(o, "locationId")),
                "managerId", l(o, "managerId"), "managerName", userName(l(o, "managerId")), "unit", s(o, "unit"), "number", l(o, "number"),
                "useDate", l(o, "installTime"), "lifespan", l(o, "lifespan"), "manufacturer", s(o, "manufacturer"),
                "level1CategoryId", l(category, "categoryId"), "level1CategoryName", s(category, "name"), "imageIds", s(o, "imgIds"),
                "normal", !o.has("enabled") || b(o, "enabled"), "defectNumOfNoConfirm", counts[0], "defectNumOfNoRepair", counts[1]);
    }

    /** The floor plan of a location; a location without one gets a single level with its equipment and facilities in a row. */
    JsonObject grid(JsonObject location) {
        long id = l(location, "locationId");
        JsonObject grid = find("grids", "locationId", id);
        if (grid == null) {
            JsonArray cells = new JsonArray();
            for (String table : new String[]{"equipments", "facilities"})
                for (JsonObject o : where(table, b -> l(b, "locationId") == id))
                    cells.add(obj("id", l(o, table.equals("equipments") ? "equipmentId" : "facilityId"), "label", table.equals("equipments") ? "equipment" : "facility",
                            "x", 30 + 80 * (cells.size() % 4), "y", 40 + 60 * (cells.size() / 4)));
            JsonArray levels = new JsonArray();
            levels.add(obj("name", "地面层", "cells", cells));
            grid = obj("locationId", id, "bgImgId", 9100, "width", 360, "height", 240, "levels", levels);
            insert("grids", grid);
        }
        return grid;
    }

    JsonObject gridJson(JsonObject grid) {
        JsonObject json = put(grid.deepCopy(), "locationName", locationName(l(grid, "locationId")), "bgImg", "images/" + l(grid, "bgImgId"));
        for (JsonElement level : json.getAsJsonArray("levels"))
            for (JsonElement c : level.getAsJsonObject().getAsJsonArray("cells"))
                put(c.getAsJsonObject(), "code", s(body(l(c.getAsJsonObject(), "id")), "no"));
        return json;
    }

    /** The offline data of a group as a zip of TSV files in TsvRecordLoader's column order; "offlineData.zip" holds every table, "locations.zip" only that one. */
    byte[] offlineZip(long groupId, String title) throws IOException {
        JsonObject group = get("groups", "groupId", groupId);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes, StandardCharsets.UTF_8)) {
            for (String table : TABLES) {
                if (!title.equals("offlineData.zip") && !title.equals(table + ".zip")) continue;
                zip.putNextEntry(new ZipEntry(table + ".txt"));
                zip.write(tsv(table, group).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private String tsv(String table, JsonObject group) {
        String body = "\tcreateTime\tmodifyTime\tname\tno\tmodel\tcategoryId\tcategoryName\tlocationId\tlocationName\tregionId\tregionName\tdescription\tnumOfDefects\tinstallTime\tsortNo\t";
        String unit = "ownerUnitId\townerUnitName\tmaintainUnitId\tmaintainUnitName\tmanagerId\tmanagerName\timgIds\tenabled";
        String columns = table.equals("locations") ? "locationId\tgroupId\tcompanyId\tuserId\tuserName\tcreateTime\tmodifyTime\tname\tlon\tlat\tdescription\tnumOfEquipments\tnumOfFacilities\tnumOfDefects\tsortNo"
                : table.equals("equipments") ? "equipmentId\tgroupId\tcompanyId\tuserId\tuserName" + body + "brand\tmanufacturer\t" + unit
                : table.equals("facilities") ? "facilityId\tgroupId\tcompanyId\tuserId\tuserName" + body + unit
                : table.endsWith("Categories") ? "categoryId\tgroupId\tcompanyId\tuserId\tuserName\tcreateTime\tmodifyTime\tname\tparentId"
                : table.equals("defectTypes") ? "name\ttypeId\tgroupId\tcompanyId\tuserId\tuserName\tcreateTime\tmodifyTime\tbodyType\tbodyCategoryId\tno\timgIds"
                : "degreeId\tgroupId\tcompanyId\tname\tlevel\tdescription\ttypeId\tmaintenanceHours";
        StringBuilder out = new StringBuilder(columns).append('\n');
        for (JsonObject o : ascending(where(table, r -> l(r, "groupId") == l(group, "groupId")), "sortNo")) {
            long id = l(o, table.equals("equipments") ? "equipmentId" : "facilityId");
            JsonObject category = find(table.equals("equipments") ? "equipmentCategories" : "facilityCategories", "categoryId", l(o, "categoryId"));
            JsonObject row = put(o.deepCopy(), "companyId", l(db, "companyId"), "userName", userName(l(o, "userId")), "categoryName", s(category, "name"),
                    "locationName", locationName(l(o, "locationId")), "regionId", l(group, "groupId"), "regionName", s(group, "groupName"),
                    "numOfDefects", where("defects", d -> table.equals("locations") ? l(d, "locationId") == l(o, "locationId") : l(d, "bodyId") == id).size(),
                    "numOfEquipments", where("equipments", b -> l(b, "locationId") == l(o, "locationId")).size(),
                    "numOfFacilities", where("facilities", b -> l(b, "locationId") == l(o, "locationId")).size(),
                    "ownerUnitId", l(group, "organizationId"), "ownerUnitName", s(group, "organizationName"), "maintainUnitId", l(group, "organizationId"),
                    "maintainUnitName", s(group, "organizationName"), "managerName", userName(l(o, "managerId")), "enabled", !o.has("enabled") || b(o, "enabled"));
            for (String time : new String[]{"createTime", "modifyTime", "installTime", "userId", "parentId", "sortNo"})
                if (!o.has(time)) put(row, time, time.endsWith("Time") ? seedTime : 0);
            String[] names = columns.split("\t");
            for (int i = 0; i < names.length; i++)
                out.append(i == 0 ? "" : "\t").append(s(row, names[i]).replaceAll("[\\t\\r\\n]", " "));
            out.append('\n');
        }
        return out.toString();
    }

    // ---- statistics for the report pages ----

    Object calc(String method, JsonObject p) {
        long group = l(p, "groupId"), year = l(p, "year"), month = l(p, "month");
        Predicate<Long> inPeriod = t -> {
            Calendar c = calendar(t);
            return t > 0 && (year == 0 || c.get(Calendar.YEAR) == year) && (month == 0 || c.get(Calendar.MONTH) + 1 == month);
        };
        List<JsonObject> orders = where("workOrders", w -> l(w, "groupId") == group);
        List<JsonObject> defects = where("defects", d -> l(d, "groupId") == group);
        switch (method) {
            case "get-calc-selects": {
                JsonArray years = new JsonArray(), months = new JsonArray(), units = new JsonArray();
                List<Integer> seen = new ArrayList<>();
                for (JsonObject w : orders) seen.add(calendar(l(w, "planExecTime")).get(Calendar.YEAR));
                for (JsonObject d : defects) seen.add(calendar(l(d, "detectTime")).get(Calendar.YEAR));
                seen.stream().distinct().sorted(Comparator.reverseOrder()).forEach(years::add);
                for (int m = 1; m <= 12; m++) months.add(m);
                for (JsonObject t : where("teams", o -> l(o, "groupId") == group)) units.add(s(t, "teamName"));
                return obj("years", years, "months", months, "units", units);
            }
            case "get-calc-staffs": {
                JsonArray list = new JsonArray();
                int[] all = new int[4];
                for (JsonObject u : where("users", u -> roles(l(u, "userId"), group) != null)) {
                    int[] done = new int[4];
                    for (JsonObject w : orders)
                        if (l(w, "status") == 3 && l(w, "executorId") == l(u, "userId") && inPeriod.test(l(w, "finishTime"))) {
                            done[(int) l(w, "type")]++;
                            all[(int) l(w, "type")]++;
                        }
                    list.add(obj("name", s(u, "displayName"), "plan", done[PLAN], "polling", done[INSPECTION], "defect", done[DEFECT]));
                }
                return obj("list", list, "planAllCount", all[PLAN], "pollingAllCount", all[INSPECTION], "defectAllCount", all[DEFECT]);
            }
            case "get-calc-work-orders": {
                JsonArray chart = new JsonArray(), names = new JsonArray();
                for (int type : new int[]{PLAN, INSPECTION, DEFECT}) {
                    int[] perMonth = new int[12];
                    for (JsonObject w : orders)
                        if (l(w, "type") == type && inPeriod.test(l(w, "planExecTime"))) perMonth[calendar(l(w, "planExecTime")).get(Calendar.MONTH)]++;
                    names.add(ORDER_TYPE[type]);
                    chart.add(toArray(perMonth));
                }
                return obj("name", names, "chartDatas", chart);
            }
            case "get-calc-defects": {
                JsonArray chart = new JsonArray(), names = new JsonArray();
                for (int status = -1; status <= 6; status++) {
                    final long s = status;
                    if (status == 0) continue;
                    names.add(DEFECT_STATUS[status + 1]);
                    chart.add(defects.stream().filter(d -> l(d, "status") == s && inPeriod.test(l(d, "detectTime"))).count());
                }
                return obj("name", names, "chartDatas", chart);
            }
            default: {
                JsonObject result = new JsonObject();
                for (String table : new String[]{"equipments", "facilities"}) {
                    JsonArray data = new JsonArray();
                    for (JsonObject c : where(table.equals("equipments") ? "equipmentCategories" : "facilityCategories", o -> l(o, "groupId") == group)) {
                        long count = defects.stream().filter(d -> { JsonObject b = body(l(d, "bodyId"));
                            return b != null && b.has(table.equals("equipments") ? "equipmentId" : "facilityId") && l(b, "categoryId") == l(c, "categoryId")
                                    && (year == 0 || inPeriod.test(l(d, "detectTime"))); }).count();
                        data.add(obj("name", s(c, "name"), "value", count));
                    }
                    result.add(table.equals("equipments") ? "equipData" : "facilityData", data);
                }
                return result;
            }
        }
    }

    // ---- images and files ----

    long addImage(String base64) {
        String data = base64.contains(",") && base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new Failure(4000, "图片数据无效");
        }
        if (bytes.length == 0) throw new Failure(4000, "图片为空");
        long id = newId();
        insert("images", obj("imgId", id, "data", Base64.getEncoder().encodeToString(bytes)));
        return id;
    }

    void addPhotos(JsonObject record, JsonObject p) {
        if (!record.has("photos")) record.add("photos", new JsonArray());
        for (JsonElement e : array(p, "images"))
            if (!e.getAsString().isEmpty()) record.getAsJsonArray("photos").add(addImage(e.getAsString()));
        touch(record);
    }

    byte[] image(long id) {
        JsonObject image = find("images", "imgId", id);
        return image == null ? null : Base64.getDecoder().decode(s(image, "data"));
    }

    String imageUrl(long id) {
        return base + "/images/" + id;
    }

    JsonObject photo(long id) {
        return obj("imgId", id, "imgUrl", imageUrl(id), "thumbnailUrl", imageUrl(id) + "?thumbnail=true");
    }

    JsonArray photos(JsonObject o, String key) {
        JsonArray photos = new JsonArray();
        for (long id : ids(o, key)) photos.add(photo(id));
        return photos;
    }

    /** The update package behind a file entry: a stand-in archive, since no real build of the app is served. */
    byte[] apk(JsonObject entry) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write(("Stand-in update package " + s(entry, "title") + " served by the backend replacement.\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    JsonObject fileEntry(long id) throws IOException {
        JsonObject entry = get("fileEntries", "fileEntryId", id);
        return put(entry.deepCopy(), "size", apk(entry).length);
    }

    JsonObject fileEntry(long groupId, String title) throws IOException {
        JsonObject entry = first("fileEntries", e -> l(e, "groupId") == groupId && s(e, "title").equals(title));
        if (entry != null) return fileEntry(l(entry, "fileEntryId"));
        if (!title.endsWith(".zip")) throw new Failure(4004, "文件不存在");
        return obj("fileEntryId", groupId, "groupId", groupId, "folderId", 0, "companyId", l(db, "companyId"), "title", title,
                "description", "离线基础数据", "uuid", "v" + l(db, "baseDataTime"), "extension", "zip", "mimeType", "application/zip",
                "version", "1.0", "size", offlineZip(groupId, title).length, "createDate", l(db, "baseDataTime"), "modifiedDate", l(db, "baseDataTime"));
    }

    /** A document by its path: an update package when the title and uuid name a file entry, else a group's offline data zip. */
    byte[] document(long groupId, String title, String uuid) throws IOException {
        JsonObject entry = first("fileEntries", e -> s(e, "title").equals(title) && s(e, "uuid").equals(uuid));
        if (entry != null) return apk(entry);
        return title.endsWith(".zip") && find("groups", "groupId", groupId) != null ? offlineZip(groupId, title) : null;
    }

    /** An image file entry of a group's folder, by its title or uuid (the portal's short document path). */
    byte[] document(long groupId, long folderId, String titleOrUuid) {
        JsonObject entry = first("fileEntries", e -> l(e, "groupId") == groupId && l(e, "folderId") == folderId
                && (s(e, "title").equals(titleOrUuid) || s(e, "uuid").equals(titleOrUuid)));
        return entry == null ? null : image(l(entry, "imgId"));
    }

    // ---- the outside services that the test menu tries (TestRetrofitActivity) ----

    /** A page of the movie list, as the movie service answers. */
    JsonObject movies(int start, int count) {
        List<JsonObject> movies = t("movies");
        int from = Math.min(Math.max(start, 0), movies.size()), to = Math.min(from + Math.max(count, 0), movies.size());
        return obj("count", to - from, "start", from, "total", movies.size(), "title", "电影榜单", "subjects", list(movies.subList(from, to), m -> m));
    }

    /** Where an IP address is, as the IP service answers. */
    JsonObject ipInfo(String ip) {
        JsonObject info = first("ipInfos", o -> s(o, "ip").equals(ip));
        if (info == null) throw new Failure(4004, "未知的IP地址");
        return info;
    }

    /** The newest update package as the version file (update/version.json). */
    JsonObject version() {
        JsonObject e = sorted(where("fileEntries", o -> s(o, "extension").equals("apk")), "modifiedDate").get(0);
        String[] v = s(e, "title").split("_");
        return obj("appName", v[0], "versionName", v[1], "versionCode", Integer.parseInt(v[2]), "isFocusUpdating", "t".equalsIgnoreCase(v[3]),
                "versionDescribe", s(e, "description"), "fileName", s(e, "title") + ".apk", "osType", "android",
                "downloadUrl", base + "/documents/" + l(e, "groupId") + "/" + l(e, "folderId") + "/" + s(e, "title") + "/" + s(e, "uuid"));
    }

    // ---- plain helpers over the JSON tables ----

    List<JsonObject> t(String table) {
        if (!db.has(table)) db.add(table, new JsonArray());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) rows.add(e.getAsJsonObject());
        return rows;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : t(table)) if (test.test(o)) rows.add(o);
        return rows;
    }

    JsonObject first(String table, Predicate<JsonObject> test) {
        List<JsonObject> rows = where(table, test);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject find(String table, String key, long id) {
        return first(table, o -> o.has(key) && l(o, key) == id);
    }

    JsonObject get(String table, String key, long id) {
        JsonObject o = find(table, key, id);
        if (o == null) throw new Failure(4004, "记录不存在：" + key + "=" + id);
        return o;
    }

    void insert(String table, JsonObject o) {
        t(table);
        db.getAsJsonArray(table).add(o);
    }

    long newId() {
        return nextId++;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    JsonObject touch(JsonObject o) {
        return put(o, "modifyTime", now());
    }

    /** Newest first by the given time or number field. */
    static List<JsonObject> sorted(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparingLong((JsonObject o) -> l(o, key)).reversed());
        return rows;
    }

    static List<JsonObject> ascending(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparingLong(o -> l(o, key)));
        return rows;
    }

    /** A status or id filter of a list request: 0 or absent means any. */
    static boolean matches(JsonObject p, String key, JsonObject o) {
        return l(p, key) == 0 || l(o, key) == l(p, key);
    }

    /** The rows from start (inclusive) to end (exclusive), as the app pages, with the total count. */
    static JsonObject page(List<JsonObject> rows, JsonObject p, Function<JsonObject, JsonObject> item) {
        int start = (int) Math.min(Math.max(l(p, "start"), 0), rows.size());
        int end = p.has("end") ? (int) Math.min(Math.max(l(p, "end"), start), rows.size()) : rows.size();
        return obj("list", list(rows.subList(start, end), item), "total", rows.size());
    }

    static <T> JsonArray list(List<T> rows, Function<T, ?> item) {
        JsonArray array = new JsonArray();
        for (T row : rows) array.add(toJson(item.apply(row)));
        return array;
    }

    static JsonObject obj(Object... keysAndValues) {
        return put(new JsonObject(), keysAndValues);
    }

    /** Sets key-value pairs on o; a JsonObject in place of a key copies all its members. */
    static JsonObject put(JsonObject o, Object... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i++) {
            if (keysAndValues[i] instanceof JsonObject) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) keysAndValues[i]).entrySet()) o.add(e.getKey(), e.getValue());
            } else {
                o.add((String) keysAndValues[i], toJson(keysAndValues[++i]));
            }
        }
        return o;
    }

    static JsonElement toJson(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) return list((List<?>) v, x -> x);
        return new JsonPrimitive(v.toString());
    }

    static JsonArray toArray(Object values) {
        JsonArray array = new JsonArray();
        if (values instanceof int[]) for (int v : (int[]) values) array.add(v);
        else for (Object v : (List<?>) values) array.add(toJson(v));
        return array;
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static long l(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonPrimitive()) return 0;
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean() ? 1 : 0;
        try {
            return new BigDecimal(e.getAsString().trim()).longValue();
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static double d(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || !e.isJsonPrimitive() ? 0 : Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean b(JsonObject o, String key) {
        return "true".equalsIgnoreCase(s(o, key)) || l(o, key) != 0;
    }

    /** Ids given as a JSON array, a number, or text separated by commas or semicolons. */
    static List<Long> ids(JsonObject o, String key) {
        List<Long> ids = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return ids;
        for (JsonElement v : e.isJsonArray() ? e.getAsJsonArray() : toArray(Arrays.asList(e.getAsString().split("[,;]"))))
            if (!v.getAsString().trim().isEmpty()) ids.add(l(obj("v", v), "v"));
        return ids;
    }

    static double distance(JsonObject a, JsonObject b) {
        double lat1 = Math.toRadians(d(a, "lat")), lat2 = Math.toRadians(d(b, "lat"));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(d(b, "lon") - d(a, "lon")) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }
}
