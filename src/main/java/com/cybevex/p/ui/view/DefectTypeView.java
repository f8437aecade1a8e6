/*
 * Contract for a screen that receives DefectType entries, DefectDegree lists tagged with an int
 * type, and ImgData photos; it declares no message method.
 */
package com.cybevex.p.ui.view;

import com.cybevex.db.greendao.model.DefectDegree;
import com.cybevex.db.greendao.model.DefectType;
import com.cybevex.p.model.ImgData;

import java.util.List;

public interface DefectTypeView extends BaseView{
  void showDefectTypes(List<DefectType> list);

  void showDefectDegrees(int type,List<DefectDegree> list);

  void showPhotos(List<ImgData> list);
}
