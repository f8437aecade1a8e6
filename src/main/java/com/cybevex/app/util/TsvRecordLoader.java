/*
 * Turns tab-separated text files, one record per line after a header line, into model objects of
 * seven kinds. loadRecords reads the file as UTF-8, skips the first line, and picks a parse method
 * by the simple name of the requested class. Each parse method splits one line on tabs, strips
 * every double quote from each field and fills the object column by column. Numeric fields guarded
 * by isNotEmpty fall back to 0 (or true for enabled) when blank, while unguarded numeric and date
 * fields must hold digits. The parse methods share no state and can also be called on single
 * lines.
 */
package com.cybevex.app.util;

import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.EquipmentCategory;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.db.greendao.model.FacilityCategory;
import com.cybevex.db.greendao.model.Location;
import com.cybevex.net.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TsvRecordLoader {


    public static Location parseLocation(String s) {
        // split keeps trailing empty fields, so a row whose last columns are blank still gives the
        // full array, and blank fields take their defaults.
        String[] arr = s.split("\t", -1);
        Location r = new Location();
        // Each guarded field follows one pattern: quotes are removed twice, once for the emptiness
        // test and once for parsing, so "\"42\"" gives 42 and "" gives 0, while a non-numeric
        // value such as abc still throws NumberFormatException.
        r.setLocationId(StringUtil.isNotEmpty(arr[0].replace("\"",""))?Long.parseLong(arr[0].replace("\"","")):0);

        r.setGroupId(StringUtil.isNotEmpty(arr[1].replace("\"",""))?Long.parseLong(arr[1].replace("\"","")):0);

        r.setCompanyId(StringUtil.isNotEmpty(arr[2].replace("\"",""))?Long.parseLong(arr[2].replace("\"","")):0);

        r.setUserId(StringUtil.isNotEmpty(arr[3].replace("\"",""))?Long.parseLong(arr[3].replace("\"","")):0);

        // replace removes every double quote in the field, not only surrounding ones, so text that
        // contains quotes loses them.
        r.setUserName(arr[4].replace("\"",""));

        // Create and modify times have no blank fallback: the field must be a whole number of
        // milliseconds since the epoch, and a blank field throws NumberFormatException.
        r.setCreateTime(new Date(Long.parseLong(arr[5].replace("\"",""))));

        r.setModifyTime(new Date(Long.parseLong(arr[6].replace("\"",""))));

        r.setName(arr[7].replace("\"",""));

        // Lon and lat default to 0 when blank, so the object cannot tell a missing position from a
        // real 0,0.
        r.setLon(StringUtil.isNotEmpty(arr[8].replace("\"",""))?Double.parseDouble(arr[8].replace("\"","")):0);

        r.setLat(StringUtil.isNotEmpty(arr[9].replace("\"",""))?Double.parseDouble(arr[9].replace("\"","")):0);

        r.setDescription(arr[10].replace("\"",""));

        r.setNumOfEquipments(StringUtil.isNotEmpty(arr[11].replace("\"",""))?Integer.parseInt(arr[11].replace("\"","")):0);

        r.setNumOfFacilities(StringUtil.isNotEmpty(arr[12].replace("\"",""))?Integer.parseInt(arr[12].replace("\"","")):0);

        r.setNumOfDefects(StringUtil.isNotEmpty(arr[13].replace("\"",""))?Integer.parseInt(arr[13].replace("\"","")):0);

        r.setSortNo(StringUtil.isNotEmpty(arr[14].replace("\"",""))?Integer.parseInt(arr[14].replace("\"","")):0);

        return r;
    }


    /**
     * Returns null when the path does not exist, so callers must tell a missing file from an empty
     * one. An unknown class name raises no error: every data line falls through the switch and an
     * empty list is returned.
     */
    public static <T>List<T> loadRecords(String filePath, Class<T> clazz) {
        File f = new File(filePath);
        if (!f.exists()) {
            return null;
        }
        List<T> list = new ArrayList<>();

        BufferedReader br = null;
        try {
            // The file is decoded as UTF-8 whatever the platform default is.
            br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            String temp = null;
            int i = 0;
            //一次读入一行，直到读入null为文件结束
            while ((temp = br.readLine()) != null) {
                //第一行为表头，跳过
                if(i<=0){
                    // i serves only as a header flag; after this branch and the increment below it
                    // is 2 and never returns to 0.
                    i=1;
                }else {

                    Object item=null;
                    // Dispatch compares the simple class name, not the class itself, and the cast
                    // to T is unchecked, so a mismatch would only surface when the caller reads an
                    // element.
                    switch (clazz.getSimpleName()){
                        case "Location":
                            item = parseLocation(temp);
                            list.add((T)item);
                            break;
                        case "Equipment":
                            item = parseEquipment(temp);
                            list.add((T)item);
                            break;
                        case "EquipmentCategory":
                            item = parseEquipmentCategory(temp);
                            list.add((T)item);
                            break;
                        case "Facility":
                            item = parseFacility(temp);
                            list.add((T)item);
                            break;
                        case "FacilityCategory":
                            item = parseFacilityCategory(temp);
                            list.add((T)item);
                            break;
                        case "DefectType":
                            item = parseDefectType(temp);
                            list.add((T)item);
                            break;
                        case "DefectDegree":
                            item = parseDefectDegree(temp);
                            list.add((T)item);
                            break;
                    }
                }
                i++;
            }
            br.close();
        } catch (IOException e) {
            // An IOException mid-file is printed and swallowed, and the rows parsed before it are
            // still returned. A NumberFormatException or ArrayIndexOutOfBoundsException from a
            // parse method is not caught and leaves loadRecords.
            e.printStackTrace();
        } finally {
            // The finally block also closes the reader on the exception path; a failing close is
            // ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                }
            }
        }
        return list;
    }

    public static Equipment parseEquipment(String s) {
        String[] arr = s.split("\t", -1);
        Equipment r = new Equipment();
        // Unlike the other ids, the equipment id has no blank fallback, so every row needs one.
        r.setEquipmentId(Long.parseLong(arr[0].replace("\"","")));

        r.setGroupId(StringUtil.isNotEmpty(arr[1].replace("\"",""))?Long.parseLong(arr[1].replace("\"","")):0);

        r.setCompanyId(StringUtil.isNotEmpty(arr[2].replace("\"",""))?Long.parseLong(arr[2].replace("\"","")):0);

        r.setUserId(StringUtil.isNotEmpty(arr[3].replace("\"",""))?Long.parseLong(arr[3].replace("\"","")):0);

        r.setUserName(arr[4].replace("\"",""));

        r.setCreateTime(new Date(Long.parseLong(arr[5].replace("\"",""))));

        r.setModifyTime(new Date(Long.parseLong(arr[6].replace("\"",""))));

        r.setName(arr[7].replace("\"",""));

        r.setNo(arr[8].replace("\"",""));

        r.setModel(arr[9].replace("\"",""));

        r.setCategoryId(StringUtil.isNotEmpty(arr[10].replace("\"",""))?Long.parseLong(arr[10].replace("\"","")):0);

        r.setCategoryName(arr[11].replace("\"",""));

        r.setLocationId(StringUtil.isNotEmpty(arr[12].replace("\"",""))?Long.parseLong(arr[12].replace("\"","")):0);

        r.setLocationName(arr[13].replace("\"",""));

        r.setRegionId(StringUtil.isNotEmpty(arr[14].replace("\"",""))?Long.parseLong(arr[14].replace("\"","")):0);

        r.setRegionName(arr[15].replace("\"",""));

        r.setDescription(arr[16].replace("\"",""));

        r.setNumOfDefects(StringUtil.isNotEmpty(arr[17].replace("\"",""))?Integer.parseInt(arr[17].replace("\"","")):0);

        // Install time, like the create and modify times, must be numeric milliseconds; a blank
        // value throws.
        r.setInstallTime(new Date(Long.parseLong(arr[18].replace("\"",""))));

        r.setSortNo(StringUtil.isNotEmpty(arr[19].replace("\"",""))?Integer.parseInt(arr[19].replace("\"","")):0);

        // Brand and manufacturer at columns 20 and 21 shift the owner, maintainer, manager, image
        // and enabled columns two places later than in parseFacility, giving 30 columns here
        // against 28 there.
        r.setBrand(arr[20].replace("\"",""));

        r.setManufacturer(arr[21].replace("\"",""));

        r.setOwnerUnitId(StringUtil.isNotEmpty(arr[22].replace("\"",""))?Long.parseLong(arr[22].replace("\"","")):0);

        r.setOwnerUnitName(arr[23].replace("\"",""));

        r.setMaintainUnitId(StringUtil.isNotEmpty(arr[24].replace("\"",""))?Long.parseLong(arr[24].replace("\"","")):0);

        r.setMaintainUnitName(arr[25].replace("\"",""));

        r.setManagerId(StringUtil.isNotEmpty(arr[26].replace("\"",""))?Long.parseLong(arr[26].replace("\"","")):0);

        r.setManagerName(arr[27].replace("\"",""));

        r.setImgIds(arr[28].replace("\"",""));

        // A blank enabled column yields true; otherwise Boolean.parseBoolean gives true only for
        // the text true in any letter case, so 1 or yes yields false.
        r.setEnabled(StringUtil.isNotEmpty(arr[29].replace("\"",""))?Boolean.parseBoolean(arr[29].replace("\"","")):true);

        return r;
    }
    public static Facility parseFacility(String s) {
        String[] arr = s.split("\t", -1);
        Facility r = new Facility();
        // Same column layout as parseEquipment up to column 19, with the facility id required;
        // after that the owner unit begins at column 20.
        r.setFacilityId(Long.parseLong(arr[0].replace("\"","")));

        r.setGroupId(StringUtil.isNotEmpty(arr[1].replace("\"",""))?Long.parseLong(arr[1].replace("\"","")):0);

        r.setCompanyId(StringUtil.isNotEmpty(arr[2].replace("\"",""))?Long.parseLong(arr[2].replace("\"","")):0);

        r.setUserId(StringUtil.isNotEmpty(arr[3].replace("\"",""))?Long.parseLong(arr[3].replace("\"","")):0);

        r.setUserName(arr[4].replace("\"",""));

        r.setCreateTime(new Date(Long.parseLong(arr[5].replace("\"",""))));

        r.setModifyTime(new Date(Long.parseLong(arr[6].replace("\"",""))));

        r.setName(arr[7].replace("\"",""));

        r.setNo(arr[8].replace("\"",""));

        r.setModel(arr[9].replace("\"",""));

        r.setCategoryId(StringUtil.isNotEmpty(arr[10].replace("\"",""))?Long.parseLong(arr[10].replace("\"","")):0);

        r.setCategoryName(arr[11].replace("\"",""));

        r.setLocationId(StringUtil.isNotEmpty(arr[12].replace("\"",""))?Long.parseLong(arr[12].replace("\"","")):0);

        r.setLocationName(arr[13].replace("\"",""));

        r.setRegionId(StringUtil.isNotEmpty(arr[14].replace("\"",""))?Long.parseLong(arr[14].replace("\"","")):0);

        r.setRegionName(arr[15].replace("\"",""));

        r.setDescription(arr[16].replace("\"",""));

        r.setNumOfDefects(StringUtil.isNotEmpty(arr[17].replace("\"",""))?Integer.parseInt(arr[17].replace("\"","")):0);

        r.setInstallTime(new Date(Long.parseLong(arr[18].replace("\"",""))));

        r.setSortNo(StringUtil.isNotEmpty(arr[19].replace("\"",""))?Integer.parseInt(arr[19].replace("\"","")):0);

        r.setOwnerUnitId(StringUtil.isNotEmpty(arr[20].replace("\"",""))?Long.parseLong(arr[20].replace("\"","")):0);

        r.setOwnerUnitName(arr[21].replace("\"",""));

        r.setMaintainUnitId(StringUtil.isNotEmpty(arr[22].replace("\"",""))?Long.parseLong(arr[22].replace("\"","")):0);

        r.setMaintainUnitName(arr[23].replace("\"",""));

        r.setManagerId(StringUtil.isNotEmpty(arr[24].replace("\"",""))?Long.parseLong(arr[24].replace("\"","")):0);

        r.setManagerName(arr[25].replace("\"",""));

        r.setImgIds(arr[26].replace("\"",""));

        r.setEnabled(StringUtil.isNotEmpty(arr[27].replace("\"",""))?Boolean.parseBoolean(arr[27].replace("\"","")):true);

        return r;
    }

    public static EquipmentCategory parseEquipmentCategory(String s) {
        // Without the -1 limit, split drops trailing empty fields, so a blank parent id column
        // shortens the array and arr[8] throws ArrayIndexOutOfBoundsException instead of
        // defaulting.
        String[] arr = s.split("\t");
        EquipmentCategory r = new EquipmentCategory();
        // None of the numeric columns here is guarded, so category, group, company, user and
        // parent ids must each hold a number.
        r.setCategoryId(Long.parseLong(arr[0].replace("\"","")));

        r.setGroupId(Long.parseLong(arr[1].replace("\"","")));

        r.setCompanyId(Long.parseLong(arr[2].replace("\"","")));

        r.setUserId(Long.parseLong(arr[3].replace("\"","")));

        r.setUserName(arr[4].replace("\"",""));

        r.setCreateTime(new Date(Long.parseLong(arr[5].replace("\"",""))));

        r.setModifyTime(new Date(Long.parseLong(arr[6].replace("\"",""))));

        r.setName(arr[7].replace("\"",""));

        r.setParentId(Long.parseLong(arr[8].replace("\"","")));

        return r;
    }
    public static FacilityCategory parseFacilityCategory(String s) {
        // Same nine-column layout and rules as parseEquipmentCategory, including the dropped
        // trailing blank column.
        String[] arr = s.split("\t");
        FacilityCategory r = new FacilityCategory();
        r.setCategoryId(Long.parseLong(arr[0].replace("\"","")));

        r.setGroupId(Long.parseLong(arr[1].replace("\"","")));

        r.setCompanyId(Long.parseLong(arr[2].replace("\"","")));

        r.setUserId(Long.parseLong(arr[3].replace("\"","")));

        r.setUserName(arr[4].replace("\"",""));

        r.setCreateTime(new Date(Long.parseLong(arr[5].replace("\"",""))));

        r.setModifyTime(new Date(Long.parseLong(arr[6].replace("\"",""))));

        r.setName(arr[7].replace("\"",""));

        r.setParentId(Long.parseLong(arr[8].replace("\"","")));

        return r;
    }


    public static DefectType parseDefectType(String s) {
        String[] arr = s.split("\t", -1);
        DefectType r = new DefectType();
        // The name comes first and the type id second, unlike the other layouts where the id
        // leads, so every later column sits one place further on.
        r.setName(arr[0].replace("\"",""));
        r.setTypeId(Long.parseLong(arr[1].replace("\"","")));

        r.setGroupId(Long.parseLong(arr[2].replace("\"","")));

        r.setCompanyId(Long.parseLong(arr[3].replace("\"","")));

        r.setUserId(Long.parseLong(arr[4].replace("\"","")));

        r.setUserName(arr[5].replace("\"",""));

        r.setCreateTime(new Date(Long.parseLong(arr[6].replace("\"",""))));

        r.setModifyTime(new Date(Long.parseLong(arr[7].replace("\"",""))));

        r.setBodyType(arr[8].replace("\"",""));

        // Body category id is required and a blank value throws, while the trailing text columns
        // no and imgIds may be blank because the -1 limit keeps them.
        r.setBodyCategoryId(Long.parseLong(arr[9].replace("\"","")));

        r.setNo(arr[10].replace("\"",""));

        r.setImgIds(arr[11].replace("\"",""));

        return r;
    }
    /**
     * Eight columns. The level, type id and maintenance hours must not be blank.
     */
    public static DefectDegree parseDefectDegree(String s) {
        // Without a limit, a blank maintenance hours column at the end is dropped and arr[7] fails
        // with ArrayIndexOutOfBoundsException; a blank description in column 5 is still kept as an
        // empty string, because only trailing empty fields are removed.
        String[] arr = s.split("\t");
        DefectDegree r = new DefectDegree();
        r.setDegreeId(Long.parseLong(arr[0].replace("\"","")));

        r.setGroupId(Long.parseLong(arr[1].replace("\"","")));

        r.setCompanyId(Long.parseLong(arr[2].replace("\"","")));

        r.setName(arr[3].replace("\"",""));

        r.setLevel(Integer.parseInt(arr[4].replace("\"","")));

        r.setDescription(arr[5].replace("\"",""));

        r.setDefectTypeId(Long.parseLong(arr[6].replace("\"","")));

        r.setMaintenanceHours(Integer.parseInt(arr[7].replace("\"","")));

        return r;
    }


}
