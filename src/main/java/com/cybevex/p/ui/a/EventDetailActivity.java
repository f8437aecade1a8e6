/*
 * Lists the messages of one event and lets the user add a disposal to it. initData reads the
 * "EventItem" extra, titles the screen and asks the presenter to load details by event id. The
 * presenter answers through showEventDetail or showMessage. The add button opens
 * AddDisposalActivity with the same event item.
 */
package com.cybevex.p.ui.a;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cybevex.net.util.ToastUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.AppEventDetail;
import com.cybevex.p.model.AppEventModel;
import com.cybevex.workorder.presenter.EventDetailPresenter;
import com.cybevex.app.ui.adapter.EventDetailAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.EventDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 事件详情
 */
public class EventDetailActivity extends BaseActivity<EventDetailPresenter> implements EventDetailView {

  @BindView(R.id.lv) ListView lv;
  @BindView(R.id.btn_add) Button btnAdd;
  private EventDetailAdapter adapter;

  private AppEventModel.EventItem eventItem;
  /**
   * The adapter holds this same list, so it is changed in place and never reassigned.
   */
  private List<AppEventDetail.AppEventMsgItem> msgs = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_event_detail;
  }


  @Override
  public void initData(Bundle savedInstanceState) {
    // The activity must be started with this extra; otherwise eventItem stays null and
    // eventItem.name below throws.
    if (getIntent().hasExtra("EventItem")){
      eventItem = (AppEventModel.EventItem) getIntent().getSerializableExtra("EventItem");
    }
    setTitle(eventItem.name);
    adapter = new EventDetailAdapter(this, msgs);
    lv.setAdapter(adapter);
    // Uses the presenter created in initPresenter, which must already have run.
    presenter.loadEventDetail(eventItem.eventId);
  }

  @Override
  public void initPresenter() {
    this.presenter = new EventDetailPresenter(this, this);
  }


  @Override
  public void initWidgets() {

  }

  @Override
  public void showEventDetail(AppEventDetail item) {
    // Replaces, rather than appends to, the earlier messages, then tells the adapter to redraw.
    msgs.clear();
    msgs.addAll(item.msgs);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void showMessage(String message) {
    ToastUtil.showToast(this, message);
  }
  @OnClick(R.id.btn_add) public void add(){
    Intent intent = new Intent(this,AddDisposalActivity.class);
    // Hands on the same event object so the next screen knows which event the disposal belongs to.
    intent.putExtra("EventItem",eventItem);
    startActivity(intent);
  }
}
