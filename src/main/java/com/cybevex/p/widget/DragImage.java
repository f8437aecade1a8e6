/*
 * Shows a scrollable background image on a translucent SurfaceView above the window and draws a
 * text label for each server grid cell on top of it. setData stores the cells, the bitmap, the
 * scale and the GPS position, then calls buildGrid. buildGrid rebuilds gridItems, with index 0
 * holding the background and index i the label for serverPoints[i - 1], and starts the render
 * thread in run. onTouch runs on the UI thread and changes the scroll offsets and item rectangles
 * that run reads on every frame. Pressing the background pans; pressing a label drags it when
 * needDrag is set and records the cell in dragPoints; a short tap on a label offers to open its
 * detail screen.
 */
package com.cybevex.p.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cybevex.db.greendao.subscriber.ValueObserver;
import com.cybevex.db.greendao.facade.EquipmentFacade;
import com.cybevex.db.greendao.facade.FacilityFacade;
import com.cybevex.db.greendao.model.Equipment;
import com.cybevex.db.greendao.model.Facility;
import com.cybevex.net.util.LogUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.p.model.GriddingItem;
import com.cybevex.p.model.GriddingModel;
import com.cybevex.p.ui.a.EquipmentDetailActivity;
import com.cybevex.p.ui.a.InspectionAct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc ：拖拽 自定义控件
 */
public class DragImage extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener, Runnable {
	/**
	 * Both facades are created in the constructor and are used only to look up a cell's object by
	 * id when a tapped label is confirmed.
	 */
	private EquipmentFacade equipmentService;
	private FacilityFacade facilityService;
	private SurfaceHolder holder;

	/**
	 * Looks the equipment up asynchronously within groupId. On success it opens
	 * EquipmentDetailActivity with intent_option 1, work order id 0, the GPS position passed to
	 * setData and the Equipment parcelable. A failed lookup opens nothing.
	 */
	public void showEquipmentDetail(long equipmentId) {
		equipmentService.queryById(groupId, equipmentId, new ValueObserver<Equipment>() {
			@Override
			public void handleValue(Equipment equipment) {
				Bundle bundle = new Bundle();
				bundle.putInt("intent_option", 1);
				bundle.putLong(InspectionAct.workOrderIdKey, 0);
				bundle.putDouble(InspectionAct.gpsLonKey, longitude);
				bundle.putDouble(InspectionAct.gpsLatKey, latitude);
				bundle.putParcelable("intent_object", equipment);
				getContext().startActivity(new Intent(getContext(), EquipmentDetailActivity.class).putExtras(bundle));
			}

			@Override
			public void handleError(Throwable throwable) {

			}
		});
	}

	/**
	 * Same flow as showEquipmentDetail but with intent_option 2 and a Facility. The same activity
	 * is opened, and it tells the two object kinds apart by intent_option.
	 */
	public void showFacilityDetail(long facilityId) {
		facilityService.queryById(groupId, facilityId, new ValueObserver<Facility>() {
			@Override
			public void handleValue(Facility facility) {
				Bundle bundle = new Bundle();
				bundle.putInt("intent_option", 2);
				bundle.putLong(InspectionAct.workOrderIdKey, 0);
				bundle.putDouble(InspectionAct.gpsLonKey, longitude);
				bundle.putDouble(InspectionAct.gpsLatKey, latitude);
				bundle.putParcelable("intent_object", facility);
				getContext().startActivity(new Intent(getContext(), EquipmentDetailActivity.class).putExtras(bundle));
			}

			@Override
			public void handleError(Throwable throwable) {

			}
		});
	}

	private Context context;
	/**
	 * The press and release timestamps; ACTION_UP counts a press shorter than 300 ms as a tap.
	 */
	private long downTime = 0, upTime = 0;    //GPS经纬度  和 时间
	private double latitude = 0, longitude = 0;

	// 扫一扫界面 实时，显示绘制绿点
	private boolean running = true;

	/**
	 * Index into gridItems of the item under the last press: 0 is the background, -1 means nothing
	 * has been pressed yet, and i from 1 upward maps to serverPoints[i - 1].
	 */
	private int selectedIndex = -1;
	/**
	 * Element 0 is always the background after buildGrid, and the labels follow in serverPoints
	 * order; onTouch and the dialog rely on this off-by-one pairing.
	 */
	private List<GriddingItem> gridItems = new ArrayList<>();
	/**
	 * Becomes null when setData is given null points; every use checks for that or only runs once
	 * a label is selected.
	 */
	private List<GriddingModel.GriddingLevel.GriddingCell> serverPoints = new ArrayList<>();

	// 拖动ICON的
	private Map<Long, GriddingModel.GriddingLevel.GriddingCell> dragPoints = new HashMap<>();
	/**
	 * Multiplier from server coordinates to background-bitmap pixels: positions are x * scale on
	 * the way in, and dragged positions are divided by it on the way back.
	 */
	private float scale;
	private Rect dstRect;
	private Rect srcRect;
	/**
	 * Set from the height of the last label built and used as both the width and height of label
	 * rects in buildGrid and after a pan. Hit areas in those states therefore form a square of the
	 * label's height at its left edge, while dragging uses the full bitmap width.
	 */
	private int iconSize;         //绿点宽高

	/**
	 * Copied from getHeight and getWidth in buildGrid, so both are 0 if data arrives before
	 * layout.
	 */
	private int viewHeight; //控件的高度
	private int viewWidth; //控件的宽度

	/**
	 * Background bitmap size in pixels; together with the view size it sets the maximum scroll,
	 * image minus view.
	 */
	private int imageHeight = 0;  //图片的高度
	private int imageWidth = 0; //图片的宽度

	/**
	 * Stored by setMdpi and only logged by the surface callbacks.
	 */
	private float density;
	Bitmap backgroundBitmap = null;
	/**
	 * Set by any pan branch so the label rectangles are recomputed for the new scroll within the
	 * same event.
	 */
	private boolean moved = false;
	/**
	 * Horizontal scroll is held in either offsetX or backOffsetX; a value of -1 in one marks the
	 * other as the active one. run draws from offsetX/offsetY when offsetX is not -1, otherwise
	 * from backOffsetX/backOffsetY.
	 */
	private int offsetX = 0;  //向x滑动的距离, 当他为负数时,本来的右滑,变为左  (左上角坐标)
	private int backOffsetX = -1;  //首次为-1 判断向哪滑动
	/**
	 * Scroll at the end of the previous gesture, saved in ACTION_UP. Each move adds the finger
	 * delta to this base instead of to the live offset.
	 */
	private int startOffsetX = 0;  //第二次才有意义
	private int offsetY = 0;
	private int backOffsetY = 0;
	private int startOffsetY = 0;
	private float zoom = 1.0f;
	private Point tmpPoint = new Point();
	/**
	 * The press position. It is the start point for move deltas and is checked again in ACTION_UP
	 * against the selected label's rect to decide whether the press was a tap.
	 */
	private Point downPoint = new Point();
	private Point movePoint = new Point();
	private boolean dragging = false;    //是否按中了某一项
	/**
	 * Distance from the press to the pressed item's top-left corner, so a dragged label keeps the
	 * same grab point under the finger.
	 */
	private int touchOffsetX = 0;  //调整拖拽点的位置
	private int touchOffsetY = 0;
	/**
	 * When false, pressed labels do not move, but a short press on one still counts as a tap.
	 */
	private boolean needDrag;        //进入提简单的拖拽模式
	/**
	 * Read from the "group_id" preference once in the constructor; it scopes both detail lookups.
	 */
	private long groupId;

	/**
	 * After this, getDragServerPoints returns an empty list until labels are dragged again.
	 */
	public void clearDragPoints() {
		dragPoints.clear();
	}

	public void setMdpi(float densit) {
		this.density = densit;
	}

	//构造
	public DragImage(Context context, AttributeSet attrs) {
		// The holder callback ties the render thread to the surface lifecycle. Z-order on top plus
		// TRANSLUCENT format lets the clear in run leave transparent pixels.
		super(context, attrs);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		setZOrderOnTop(true);
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		equipmentService = new EquipmentFacade(context);
		facilityService = new FacilityFacade(context);
		groupId = PrefsUtil.getLong(context, "group_id");
		setOnTouchListener(this);
	}

	// 根据名称生成文字标签图标
	public static Bitmap createLabelBitmap(Context mContext, String name) {
		// Builds a 63 x 33 dp label on a light gray fill with 12 dp black text; at density 2 that
		// is 126 x 66 px. getTextBounds measures the tight ink box, which is used both for the
		// wrap test and for centering.
		float mdpi = mContext.getResources().getDisplayMetrics().density;
		Bitmap bitmap = Bitmap.createBitmap((int) (63 * mdpi), (int) (33 * mdpi), Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.parseColor("#F0F0F0"));
		Bitmap txtmap = bitmap.copy(bitmap.getConfig(), true);  //复制为可编辑的bitmap
		Canvas canvas = new Canvas(txtmap);
		TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//设置画笔
		textPaint.setColor(Color.rgb(0, 0, 0)); // 字的颜色
		textPaint.setTextSize(12 * mdpi);// 字体大小
		textPaint.setShadowLayer(1, 0, 1, Color.WHITE);
		Rect rect = new Rect();
		textPaint.getTextBounds(name, 0, name.length(), rect);// 获取rect的初始大小

		//超出边界 换行 边距8
		if ((txtmap.getWidth() - rect.width() - 8) < 0) {
			StaticLayout sl = new StaticLayout(name, textPaint, txtmap.getWidth() - 8, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
			canvas.translate(2 * mdpi, 3 * mdpi); //平移
			sl.draw(canvas);
		} else {
			// Single line centered horizontally; the baseline is (height + text height) / 2 - 4,
			// for example (66 + 20) / 2 - 4 = 39.
			canvas.drawText(name, (txtmap.getWidth() - rect.width()) / 2, (txtmap.getHeight() + rect.height()) / 2 - 4, textPaint);//居中绘制文字
		}
		return txtmap;
	}

	/**
	 * Names longer than 10 characters keep their first 10 and gain "...", so a 12-character code
	 * becomes 13 characters; shorter names pass through unchanged.
	 */
	private String handlerName(String name) {
		if (name.length() > 10) {
			name = name.substring(0, 10) + "...";
		}
		return name;
	}

	//服务器加载数据
	private void buildGrid() {
		// Requires backgroundBitmap to be non-null, because its size is read here. gridItems is
		// cleared and rebuilt in full, so earlier drags survive only in the cell objects and in
		// dragPoints.
		Log.e("加载数据", "1131");
		gridItems.clear();
		GriddingItem backgoucRroundItem = new GriddingItem();
		backgoucRroundItem.rect = new Rect(0, 0, 200, 200);
		imageHeight = backgroundBitmap.getHeight();
		imageWidth = backgroundBitmap.getWidth();
		backgoucRroundItem.icon = backgroundBitmap;
		gridItems.add(backgoucRroundItem);
		if (serverPoints != null && !serverPoints.isEmpty()) {  //服务器有数据
			for (int i = 0; i < serverPoints.size(); i++) {
				GriddingItem item = new GriddingItem();
				// Each label starts at its scaled server position with no scroll subtracted. A
				// scroll left by an earlier pan is applied only on the next pan move.
				item.icon = createLabelBitmap(context, handlerName(serverPoints.get(i).getCode()));
				iconSize = item.icon.getHeight();
				int x = (int) (serverPoints.get(i).getX() * scale);
				int y = (int) (serverPoints.get(i).getY() * scale);
				item.setDeviceId(serverPoints.get(i).getId());
				item.setType(serverPoints.get(i).getLabel());
				item.setX(serverPoints.get(i).getX());
				item.setY(serverPoints.get(i).getY());
				item.rect = new Rect(x, y, x + iconSize, y + iconSize);
				Log.e("item", item.rect.left + "  " + item.rect.top);
				gridItems.add(item);
			}
		}
		Log.e("啊啊啊", gridItems.size() + "");
		// The background rect is widened to the whole view, so any press inside the view matches
		// at least index 0 in ACTION_DOWN.
		gridItems.get(0).rect = new Rect(0, 0, getWidth(), getHeight());
		viewHeight = getHeight();
		viewWidth = getWidth();
		Log.e("加载数据", "surfaceCreated: 控件的寛高：" + viewWidth + "---" + viewHeight + "  --图片高宽" + imageWidth + "--"
				+ imageHeight);
		// Every call starts another render thread, as does surfaceCreated. All of them loop until
		// running is false, and the class-level lock in run makes them take turns on the canvas.
		running = true; //实时绘制绿点  开启现成
		new Thread(this).start();
	}

	//返回已经拖拽的绿点数据
	public List<GriddingModel.GriddingLevel.GriddingCell> getDragServerPoints() {
		// Returns a fresh list with one cell per id dragged since the last clearDragPoints, each
		// carrying its latest position. The order follows the HashMap and is unspecified.
		List<GriddingModel.GriddingLevel.GriddingCell> dragServerPoints = new ArrayList<GriddingModel.GriddingLevel.GriddingCell>();

		for (GriddingModel.GriddingLevel.GriddingCell cell : dragPoints.values()) {
			dragServerPoints.add(cell);
		}
		return dragServerPoints;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Handles only DOWN, MOVE and UP by their raw action codes; every event is consumed, since
		// the method ends by returning true.
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (dragging) {//单点拖动
				//拖拽了背景
				if (selectedIndex == 0) {
					//处理了 在偏移最大距离处 滑动点超出边框 的处理
					movePoint.x = (int) event.getX();
					movePoint.y = (int) event.getY();

					// A finger dragged past the top or left edge is treated as if it were at the
					// edge.
					if (movePoint.x <= 0) {
						movePoint.x = 0;
					}
					if (movePoint.y <= 0) {
						movePoint.y = 0;
					}
					// 从左向右移动到最大距离 then 右向左
					if (offsetX != -1 && offsetX < (imageWidth - viewWidth)) {
						// Forward pan: the offset is the gesture base plus the finger delta,
						// clamped to [0, imageWidth - viewWidth]. For example, with a base of 100,
						// a 50 px drag to the left and a 1500 px image in a 1000 px view, the
						// result is 150, capped at 500. The guard above stops this branch once
						// offsetX reaches its maximum.
						int mvoffsetX = startOffsetX
								+ (downPoint.x - movePoint.x);
						offsetX = mvoffsetX < 0 ? 0 : mvoffsetX; //左边框特殊处理
						offsetX = (offsetX >= (imageWidth - viewWidth)) ? (imageWidth - viewWidth)
								: offsetX;
						int mvoffsetY = startOffsetY
								+ (downPoint.y - movePoint.y);
						offsetY = mvoffsetY < 0 ? 0 : mvoffsetY;
						offsetY = (offsetY >= (imageHeight - viewHeight)) ? (imageHeight - viewHeight)
								: offsetY;
						if (offsetX > (imageWidth - viewWidth)) {
							offsetX = -1;
							backOffsetX = (imageWidth - viewWidth);
						}
						if (offsetY > (imageHeight - viewHeight)) {
							offsetY = (imageHeight - viewHeight);
						}
						moved = true;
					}
					// 右向左 offsetX =-1 , 从最右边 到最大距离
					if (backOffsetX != -1 && backOffsetX <= (imageWidth - viewWidth)) {
						// Backward pan works on backOffsetX/backOffsetY with the same delta and
						// the same clamp to [0, image - view].
						int mvoffsetX = startOffsetX - (movePoint.x - downPoint.x);
						backOffsetX = mvoffsetX < 0 ? 0 : mvoffsetX;
						backOffsetX = (backOffsetX >= (imageWidth - viewWidth)) ? (imageWidth - viewWidth) : backOffsetX;

						int mvoffsetY = startOffsetY - (movePoint.y - downPoint.y);
						backOffsetY = mvoffsetY < 0 ? 0 : mvoffsetY;
						backOffsetY = (backOffsetY >= (imageHeight - viewHeight)) ? (imageHeight - viewHeight)
								: backOffsetY;
						if (backOffsetX < 0) {
							backOffsetX = -1;
							offsetX = 0;
						}
						if (backOffsetY < 0) {
							backOffsetY = 0;
						}
						if (backOffsetY > (imageHeight - viewHeight)) {
							backOffsetY = (imageHeight - viewHeight);

						}
						moved = true;
					}
					// Uses the same formula as the forward branch, so it keeps panning when
					// offsetX already sits at its maximum and the first branch's guard no longer
					// lets it in.
					if (offsetX > 0 && backOffsetX == -1) {// 第二次滑动
						Log.e("aa", "拉拉 fhyyxyj ylfxwsy wtxyjyl qshxzds");
						int mvoffsetX = startOffsetX
								- (movePoint.x - downPoint.x);
						offsetX = mvoffsetX < 0 ? 0 : mvoffsetX;
						offsetX = (offsetX >= imageWidth - viewWidth) ? (imageWidth
								- viewWidth) : offsetX;
						int mvoffsetY = startOffsetY
								- (movePoint.y - downPoint.y);
						offsetY = mvoffsetY < 0 ? 0 : mvoffsetY;
						offsetY = (offsetY >= (imageHeight - viewHeight)) ? (imageHeight - viewHeight)
								: offsetY;
						if (offsetX > (imageWidth - viewWidth)) {
							offsetX = -1;
							backOffsetX = (imageWidth - viewWidth);
						}
						if (offsetY > (imageHeight - viewHeight)) {
							offsetY = (imageHeight - viewHeight);
						}
						moved = true;
					}
					// Covers images no wider than the view but taller than it. For example, with
					// imageWidth 800 and viewWidth 1000, the horizontal branches' guards fail, so
					// only offsetY follows the finger.
					if (offsetX == 0 && backOffsetX == -1 && (imageWidth <= viewWidth) && (imageHeight > viewHeight)) {//处理图片 宽 小于控件宽 的特殊情况
						Log.e("aa", "拉拉 fhyyxyj ylfxwsy wtxyjyl qshxzds");
						int mvoffsetY = startOffsetY - (movePoint.y - downPoint.y);
						offsetY = mvoffsetY < 0 ? 0 : mvoffsetY;
						offsetY = (offsetY >= (imageHeight - viewHeight)) ? (imageHeight - viewHeight) : offsetY;
						if (offsetY > (imageHeight - viewHeight)) {
							offsetY = (imageHeight - viewHeight);
						}
						moved = true;
					}

					if (offsetX == 0 && backOffsetX == -1) {//向右滑到最边界
						if (imageHeight < viewHeight) {
							//超出边框
						}
					}
					// Backward counterpart of the second-swipe branch: backOffsetX and backOffsetY
					// follow the finger from the saved base and are clamped to the image.
					if (backOffsetX > 0 && offsetX == -1) {//第二次回弹
						Log.e("cc", "西西 ");
						int mvoffsetX = startOffsetX + (downPoint.x - movePoint.x);
						backOffsetX = mvoffsetX < 0 ? 0 : mvoffsetX;
						backOffsetX = (backOffsetX >= (imageWidth - viewWidth)) ? (imageWidth - viewWidth) : backOffsetX;

						int mvoffsetY = startOffsetY + (downPoint.y - movePoint.y);
						backOffsetY = mvoffsetY < 0 ? 0 : mvoffsetY;
						backOffsetY = (backOffsetY >= (imageHeight - viewHeight)) ? (imageHeight - viewHeight) : backOffsetY;
						if (backOffsetX < 0) {
							backOffsetX = -1;
							offsetX = 0;
						}
						if (backOffsetX > (imageWidth - viewWidth)) {
							offsetX = -1;
							backOffsetX = imageWidth - viewWidth;
						}
						if (backOffsetY > (imageHeight - viewHeight)) {
							backOffsetY = (imageHeight - viewHeight);

						}
						if (backOffsetY < 0) {
							backOffsetY = 0;
						}
						moved = true;
					}
					// After a pan, each label is placed at its scaled server position minus the
					// scroll. Nothing moves when there are no server points.
					if (moved) {
						if (serverPoints == null || serverPoints.isEmpty()) {
						} else {
							if (gridItems != null && gridItems.size() > 0) {
								for (int i = 0; i < gridItems.size(); i++) {
									if (i == 0) {
									} else {
										if (serverPoints != null && !serverPoints.isEmpty()) {
											// Label i pairs with serverPoints[i - 1]. For example,
											// x 100 at scale 2 with offsetX 50 gives a left edge
											// of 150 on screen.
											int x = (int) (serverPoints.get(i - 1).getX() * scale);
											int y = (int) (serverPoints.get(i - 1).getY() * scale);
											gridItems.get(i).rect = new Rect(x - offsetX, y
													- offsetY, x + iconSize
													- offsetX, y + iconSize - offsetY);
										}
									}
									moved = false;
								}
							}
						}
					}
					Log.e("坐标", "vap " + offsetY + "  gap " + offsetX + "  backgap " + backOffsetX + "  backvap " + backOffsetY);
					// Returning here keeps a background press from reaching the label-drag block
					// below.
					return true;
				}

				//拖拽了点
				if (needDrag) {
					LogUtil.error("index  = " + selectedIndex);
					// The new top-left is the finger minus the grab offset. Right and bottom come
					// from the full bitmap size, so the rect matches what run draws.
					gridItems.get(selectedIndex).rect.left = (int) event.getX()
							- touchOffsetX;
					gridItems.get(selectedIndex).rect.top = (int) event.getY()
							- touchOffsetY;
					gridItems.get(selectedIndex).rect.right = gridItems
							.get(selectedIndex).rect.left
							+ gridItems.get(selectedIndex).icon.getWidth();
					gridItems.get(selectedIndex).rect.bottom = gridItems
							.get(selectedIndex).rect.top
							+ gridItems.get(selectedIndex).icon.getHeight();
					if (gridItems.get(selectedIndex).rect.left < 0 && offsetX == 0) {
						gridItems.get(selectedIndex).rect.left = 0;
						gridItems.get(selectedIndex).rect.right = gridItems.get(selectedIndex).rect.left
								+ gridItems.get(selectedIndex).icon.getWidth();
					}
					// The clamps keep the label inside the image as seen on screen: left no less
					// than -offsetX, right no more than imageWidth - offsetX, and the same for top
					// and bottom. For example, with imageWidth 1500, offsetX 200 and a 126 px
					// label, right stops at 1300 and left at 1174.
					if (gridItems.get(selectedIndex).rect.left < -offsetX) {
						gridItems.get(selectedIndex).rect.left = -offsetX;
						gridItems.get(selectedIndex).rect.right = gridItems.get(selectedIndex).rect.left
								+ gridItems.get(selectedIndex).icon.getWidth();
					}
					if (gridItems.get(selectedIndex).rect.right > getMeasuredWidth() && offsetX == (imageWidth - viewWidth)) {
						gridItems.get(selectedIndex).rect.right = getMeasuredWidth();
						gridItems.get(selectedIndex).rect.left = gridItems.get(selectedIndex).rect.right - gridItems.get(selectedIndex).icon.getWidth();
					}
					Log.e("--", "right " + gridItems.get(selectedIndex).rect.right + "  wid " + (getMeasuredWidth() + offsetX));
					if (gridItems.get(selectedIndex).rect.right + offsetX > imageWidth && offsetX < (imageWidth - viewWidth)) {
						gridItems.get(selectedIndex).rect.right = imageWidth - offsetX;
						gridItems.get(selectedIndex).rect.left = gridItems.get(selectedIndex).rect.right - gridItems.get(selectedIndex).icon.getWidth();
					}
					if (gridItems.get(selectedIndex).rect.right > imageWidth) {
						gridItems.get(selectedIndex).rect.right = imageWidth;
						gridItems.get(selectedIndex).rect.left = gridItems.get(selectedIndex).rect.right - gridItems.get(selectedIndex).icon.getWidth();
					}
					Log.e("--", "right " + gridItems.get(selectedIndex).rect.right + "  wid " + (getMeasuredWidth() + offsetX));
					if (gridItems.get(selectedIndex).rect.top < 0 && offsetY == 0) {
						gridItems.get(selectedIndex).rect.top = 0;
						gridItems.get(selectedIndex).rect.bottom = gridItems
								.get(selectedIndex).rect.top
								+ gridItems.get(selectedIndex).icon
								.getHeight();
					}
					if (gridItems.get(selectedIndex).rect.top < -offsetY) {
						gridItems.get(selectedIndex).rect.top = -offsetY;
						gridItems.get(selectedIndex).rect.bottom = gridItems
								.get(selectedIndex).rect.top
								+ gridItems.get(selectedIndex).icon.getHeight();
					}
					if (gridItems.get(selectedIndex).rect.bottom > getMeasuredHeight() && offsetY == (imageHeight - viewHeight)) {
						gridItems.get(selectedIndex).rect.bottom = getMeasuredHeight();
						gridItems.get(selectedIndex).rect.top = gridItems.get(selectedIndex).rect.bottom - gridItems.get(selectedIndex).icon.getHeight();
					}
					if (gridItems.get(selectedIndex).rect.bottom > imageHeight) {
						gridItems.get(selectedIndex).rect.bottom = imageHeight;
						gridItems.get(selectedIndex).rect.top = gridItems.get(selectedIndex).rect.bottom - gridItems.get(selectedIndex).icon.getHeight();
					}

					if (gridItems.get(selectedIndex).rect.bottom + offsetY > imageHeight && offsetY < (imageHeight - viewHeight)) {
						gridItems.get(selectedIndex).rect.bottom = imageHeight - offsetY;
						gridItems.get(selectedIndex).rect.top = gridItems.get(selectedIndex).rect.bottom - gridItems.get(selectedIndex).icon.getHeight();
					}

					// Converts back to server coordinates using the scroll saved at the last
					// release, which equals the live scroll because nothing pans during a label
					// drag. For example, left 300, base 100 and scale 2 give x 200. Storing by id
					// means repeated drags of one cell keep a single entry.
					serverPoints.get(selectedIndex - 1).setX((gridItems.get(selectedIndex).rect.left + startOffsetX) / scale);
					serverPoints.get(selectedIndex - 1).setY((gridItems.get(selectedIndex).rect.top + startOffsetY) / scale);
					dragPoints.put(serverPoints.get(selectedIndex - 1).getId(), serverPoints.get(selectedIndex - 1));
					return true;
				}
				// A label press while needDrag is false consumes the move without changing
				// anything.
				return true;
			}
			break;

		case MotionEvent.ACTION_DOWN:

			downPoint.x = (int) event.getX();
			downPoint.y = (int) event.getY();
			int index = 0;
			// The loop does not stop at the first hit, so the last containing item wins: a label
			// beats the background, and a later label beats an earlier overlapping one. A press
			// that hits nothing leaves selectedIndex as it was, and dragging stays false from the
			// last release.
			for (; index < gridItems.size(); index++) {
				if (gridItems.get(index).rect
						.contains(downPoint.x, downPoint.y)) {
					dragging = true;
					selectedIndex = index;
					Log.e("摸到了", "XXX " + gridItems.get(index).getX() + "YYY " + gridItems.get(index).getY() + gridItems.get(selectedIndex).getDeviceId());
					touchOffsetX = (downPoint.x)
							- gridItems.get(index).rect.left;
					touchOffsetY = (downPoint.y)
							- gridItems.get(index).rect.top;
				}
			}
			downTime = System.currentTimeMillis();
			break;


		case MotionEvent.ACTION_UP:
			dragging = false;
			upTime = System.currentTimeMillis();
			// A tap needs a label, not the background, whose current rect still holds the press
			// point, and a press shorter than 300 ms. Dragging the label away from the press point
			// therefore cancels the tap.
			if (selectedIndex != -1 && selectedIndex != 0 && gridItems.get(selectedIndex).rect
					.contains(downPoint.x, downPoint.y) && upTime - downTime < 300) {  //点击绿点的时候
				new AlertDialog.Builder(context)
						.setTitle("提示")
						.setMessage("前往上报缺陷？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								// selectedIndex is read when the button is pressed, not when the
								// dialog opens. Only the labels "equipment" and "facility" lead
								// anywhere.
								if ("equipment".equals(
										serverPoints.get(selectedIndex - 1).getLabel())) {
									//设备
									showEquipmentDetail(serverPoints.get(selectedIndex - 1).getId());

								} else if ("facility".equals(
										serverPoints.get(selectedIndex - 1).getLabel())) {
									showFacilityDetail(serverPoints.get(selectedIndex - 1).getId());
								}
							}
						})
						.setNegativeButton("取消", null)
						.create()
						.show();
			}
			//记录本次滑动结束后的偏移量
			if (offsetX != -1 && backOffsetX == -1) {
				// Saves the scroll of whichever mode is active as the base for the next gesture;
				// without it, each pan would restart from the older base.
				startOffsetX = offsetX;
				startOffsetY = offsetY;
			}
			if (offsetX == -1 && backOffsetX != -1) {
				startOffsetX = backOffsetX;
				startOffsetY = backOffsetY;
			}
			break;
		}
		return true;
	}

	//实时绘制绿点  开线程
	@Override
	public void run() {
		// The lock is class-wide, so it is shared with every instance and with surfaceDestroyed.
		// running is therefore cleared only between frames.
		while (running) {// 绘制进程
			synchronized (DragImage.class) {
				Canvas canvas = getHolder().lockCanvas();
				// lockCanvas gives null once the surface is gone, which ends this thread;
				// surfaceCreated starts a new one later.
				if (canvas == null)//画布不可用时结束线程
					return;
				// Clears to transparent first, because the surface is translucent and on top;
				// otherwise a moved label would leave its old image behind.
				canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				for (int i = 0; i < gridItems.size(); i++) {
					if (i == 0) {
						if (offsetX != -1) {
							// The background is copied pixel for pixel as a view-sized window at
							// the scroll offset. For example, offset (200, 50) in a 1000 x 600
							// view copies the source from (200, 50) to (1200, 650).
							srcRect = new Rect(0 + offsetX, 0 + offsetY,
									viewWidth + offsetX, viewHeight + offsetY);
							dstRect = new Rect(0, 0, viewWidth, viewHeight);
							canvas.drawBitmap(gridItems.get(0).icon, srcRect,
									dstRect, null);

						} else {
							srcRect = new Rect(0 + backOffsetX, 0
									+ backOffsetY, viewWidth + backOffsetX,
									viewHeight + backOffsetY);
							dstRect = new Rect(0, 0, viewWidth, viewHeight);
							canvas.drawBitmap(gridItems.get(0).icon, srcRect,
									dstRect, null);
						}
					} else {
						// Labels are drawn at their rect's top-left corner at full bitmap size.
						if (null != gridItems.get(i).icon)
							canvas.drawBitmap(gridItems.get(i).icon, gridItems.get(i).rect.left, gridItems.get(i).rect.top, null);//绘制绿点坐标
					}
				}
				getHolder().unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * Must be called after layout and with a non-null bitmap, since buildGrid reads the view size
	 * and the bitmap size at once. The GPS values are only forwarded to the detail screen.
	 */
	public void setData(List<GriddingModel.GriddingLevel.GriddingCell> points, Bitmap b, float s,
			double latitude, double longitude) {
		if (points == null) {
			this.serverPoints = null;
		} else {
			this.serverPoints = points;
		}
		this.backgroundBitmap = b;
		scale = s;
		this.latitude = latitude;
		this.longitude = longitude;
		Log.e("数据量 ", (this.serverPoints == null ? 0 : this.serverPoints.size()) + "");
		buildGrid();  //服务器加载数据
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.e("改变", "adadad");
		Log.e("made1", density + "");
	}

	/**
	 * Restarts drawing when the surface comes back and data is already loaded, because the
	 * previous thread stopped when the surface went away.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder arg0) {
		Log.e("创建", density + "");

		if (gridItems.size() != 0) {
			running = true;
			new Thread(this).start();
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Taking the render lock makes this wait for any frame in progress, so the loop sees
		// running as false before it draws again.
		synchronized (DragImage.class) {
			running = false;
			Log.e("销毁", "adadad");

		}
	}

	/**
	 * Enables or disables label dragging from the next move event onward; panning the background
	 * is unaffected.
	 */
	public void setIsNeedDrag(boolean isNeedDrag) {
		this.needDrag = isNeedDrag;
	}

}
