/*
 * Lets the user search the defect library by keyword and by three drop-down filters, and shows the
 * results in a paged list. initData builds the three filter panels and the result list and hands
 * them to the drop-down menu. Picking a filter only records its code. The search button or the
 * keyboard search action calls doSearch, which sends the keyword, the three codes and a page
 * window to the presenter. The presenter answers through showDefectResults or showMessage. These
 * merge pages into the shared defects list according to the isNewSearch and isLoadingMore flags,
 * which are set before each request.
 */
package com.cybevex.p.ui.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sysarel.xlistview.XListView;
import com.jakewharton.rxbinding.view.RxView;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.R;
import com.cybevex.p.model.DefectLibraray;
import com.cybevex.p.model.SearchModel;
import com.cybevex.workorder.presenter.DefectSearchPresenter;
import com.cybevex.app.ui.adapter.BaseListAdapter;
import com.cybevex.app.ui.adapter.CommonViewHolder;
import com.cybevex.app.ui.adapter.DefectLibraryAdapter;
import com.cybevex.p.ui.base.BaseActivity;
import com.cybevex.p.ui.view.DefectLibrarySearchView;
import com.cybevex.app.util.BehaviorAgent;
import com.cybevex.p.widget.DropDownMenu;
import com.cybevex.view.autocompletetextview.KMPAutoComplTextView;
import com.cybevex.view.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class DefectSearchActivity extends BaseActivity<DefectSearchPresenter> implements XListView.IXListViewListener, DefectLibrarySearchView {

  @BindView(R.id.dropDownMenu)
  DropDownMenu dropDownMenu;
  @BindView(R.id.ib_back)
  ImageButton ibBack;
  @BindView(R.id.autoCompleteTextView)
  KMPAutoComplTextView autoCompleteTextView;
  @BindView(R.id.tv_search)
  TextView tvSearch;
  @BindView(R.id.tv_load_fail)
  TextView tvLoadFail;
  @BindView(R.id.ll_empty_layout)
  LinearLayout llEmptyLayout;
  @BindView(R.id.pb_center)
  ProgressBar pbCenter;
  @BindView(R.id.rlay_toolbar)
  RelativeLayout rlayToolbar;
  private List<View> tabViews = new ArrayList<>();
  private XListView listView;
  /**
   * Codes of the options picked in the status, source and reason panels. They stay 0 until a pick
   * is made and are sent with every query.
   */
  private int statusCode = 0, fromCode = 0, reasonCode = 0;
  private DefectLibraryAdapter adapter;
  private List<DefectLibraray> defects = new ArrayList<>();
  /**
   * isNewSearch marks a request whose reply replaces the list. isLoadingMore marks one whose reply
   * is appended. showDefectResults reads both to decide whether to clear and which toast to show.
   */
  private boolean isNewSearch = false;
  private boolean isLoadingMore = false;//是否在加载更多
  /**
   * Page window passed to the presenter: (0, 10) for the first page, then each load-more moves
   * both ends up by 10.
   */
  private int pageStart = 0;
  private int pageEnd = 10;
  /**
   * Cleared in onPause and never set back to true in this class, so every resume after the first
   * pause reruns the query.
   */
  private boolean isActive = true;


  @Override
  public int getLayoutId() {
    return R.layout.a_defect_search;
  }

  @SuppressLint("NewApi")
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void initData(Bundle savedInstanceState) {
    // Pads the toolbar by the status bar height, only on API levels above Lollipop.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      rlayToolbar.setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0);
    }
    // throttleFirst drops further taps for 300 ms after one that passed, so a double tap goes back
    // or searches only once.
    RxView.clicks(ibBack)
        .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(o -> {
      DisplayUtil.hideKeyboard(activity);
      finish();
    });
    RxView.clicks(tvSearch)
        .throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(o -> {
      // Unlike the keyboard action, this path does not check hasKeyword, so empty text is also
      // saved and searched.
      String searchText = autoCompleteTextView.getText().toString();
      PrefsUtil.addStringToSet(activity, "auto_complete_text", searchText);
      // History is reloaded right after saving so the new entry appears among the autocomplete
      // suggestions.
      loadSearchHistory();
      dropDownMenu.closeMenu();
      doSearch();
    });

    loadSearchHistory();
    // The first three entries are the default titles of the status, source and reason tabs, in the
    // same order as the panels added to tabViews below.
    final String[] constellations = getResources().getStringArray(R.array.search_titles);
    final GridView statusView = new GridView(this);
    statusView.setNumColumns(3);
    statusView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    int gridViewHP = DisplayUtil.dpToPx(this, 10);
    statusView.setHorizontalSpacing(gridViewHP);
    statusView.setVerticalSpacing(gridViewHP);
    statusView.setPadding(gridViewHP, gridViewHP, gridViewHP, gridViewHP);
    final StatusAdapter statusAdapter = new StatusAdapter(this, SearchModel.getInstance().getStatuList(), R.layout.item_constellation_layout);
    statusView.setAdapter(statusAdapter);
    statusView.setOnItemClickListener((parent, view, position, id) -> {
      statusAdapter.setSelectedIndex(position);
      // Position 0 puts the tab back to its default title, but its code is still read from the
      // list. A pick only changes the code and does not start a search.
      dropDownMenu.setTabText(position == 0 ? constellations[0] : SearchModel.getInstance().getStatuList().get(position).getShowText());
      statusCode = SearchModel.getInstance().getStatuList().get(position).getStatusCode();
      dropDownMenu.closeMenu();
      BehaviorAgent.logEvent(40000017);
    });

    final ListView fromView = new ListView(this);
    fromView.setDividerHeight(DisplayUtil.dpToPx(this, 0.5F));
    fromView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    final OptionAdapter fromAdapter = new OptionAdapter(this, SearchModel.getInstance().getFromList(), R.layout.item_constellation_layout);
    fromView.setAdapter(fromAdapter);
    fromView.setOnItemClickListener((parent, view, position, id) -> {
      fromAdapter.setSelectedIndex(position);
      dropDownMenu.setTabText(position == 0 ? constellations[1] : SearchModel.getInstance().getFromList().get(position).getShowText());
      fromCode = SearchModel.getInstance().getFromList().get(position).getStatusCode();
      dropDownMenu.closeMenu();
      BehaviorAgent.logEvent(40000018);
    });

    final ListView reasonView = new ListView(this);
    reasonView.setDividerHeight(DisplayUtil.dpToPx(this, 0.5F));
    reasonView.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    final OptionAdapter reasonAdapter = new OptionAdapter(this, SearchModel.getInstance().getReasonList(), R.layout.item_constellation_layout);
    reasonView.setAdapter(reasonAdapter);
    reasonView.setOnItemClickListener((parent, view, position, id) -> {
      reasonAdapter.setSelectedIndex(position);
      dropDownMenu.setTabText(position == 0 ? constellations[2] : SearchModel.getInstance().getReasonList().get(position).getShowText());
      reasonCode = SearchModel.getInstance().getReasonList().get(position).getStatusCode();
      dropDownMenu.closeMenu();
      BehaviorAgent.logEvent(40000019);
    });
    // Panels are added in the order of the titles array that is passed alongside them to the menu.
    tabViews.add(statusView);
    tabViews.add(fromView);
    tabViews.add(reasonView);


    listView = new XListView(this);
    listView.setDivider(ContextCompat.getDrawable(this, R.color.main_bg));
    listView.setDividerHeight(DisplayUtil.dpToPx(this, 5f));
    listView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    adapter = new DefectLibraryAdapter(this, defects, R.layout.f_qxk_list_item);
    listView.setAdapter(adapter);
    // Pull-to-refresh and load-more stay off until a response turns load-more on. The list itself
    // stays hidden until results arrive.
    listView.setPullRefreshEnable(false);
    listView.setPullLoadEnable(false);
    listView.setXListViewListener(this);

    dropDownMenu.setDropDownMenu(Arrays.asList(constellations), tabViews, listView);
    listView.setVisibility(View.GONE);
  }

  @Override
  public void showMessage(String message) {
    // A message replaces any earlier results, so old rows do not stay visible under it.
    if (defects != null && defects.size() > 0) {
      defects.clear();
      adapter.notifyDataSetChanged();
    }
    pbCenter.setVisibility(View.GONE);
    listView.setPullLoadEnable(true);
    llEmptyLayout.setVisibility(View.VISIBLE);
    tvLoadFail.setText(message);
  }

  @Override
  public void showDefectResults(List<DefectLibraray> result) {
    listView.setVisibility(View.VISIBLE);
    pbCenter.setVisibility(View.GONE);
    listView.setPullLoadEnable(true);
    if (result != null && result.size() != 0) {
      llEmptyLayout.setVisibility(View.GONE);
      // A new search replaces the old rows, while a load-more page is appended to them.
      if (isNewSearch && defects.size() != 0) {
        defects.clear();
      }
      // A page shorter than 10 rows counts as the last one. For example, 7 rows turn off load-more
      // and show the all-loaded toast. Exactly 10 rows leave it on, so one more request may come
      // back empty.
      if (result.size() < 10) {
        listView.setPullLoadEnable(false);
        getToastUtil().show("搜索结果已全部加载");
      }
      defects.addAll(result);
      adapter.notifyDataSetChanged();
    } else {
      // An empty reply to a new search reports that nothing matched and clears old rows. An empty
      // load-more page only reports that everything has been loaded.
      if (isNewSearch && !isLoadingMore) {
        getToastUtil().show("没有搜索到对应缺陷");
        listView.setPullLoadEnable(false);
        if (defects != null && defects.size() > 0) {
          defects.clear();
          adapter.notifyDataSetChanged();
        }
      }
      if (!isNewSearch && isLoadingMore) {
        getToastUtil().show("搜索结果已全部加载");
        listView.setPullLoadEnable(false);
      }
    }

  }


  @Override
  public void initPresenter() {
    presenter = new DefectSearchPresenter(this, this);
  }

  @Override
  public void initWidgets() {
    setAppBarHeight(0);
    pbCenter.setVisibility(View.GONE);
  }


  public boolean hasKeyword() {
    if (autoCompleteTextView == null) {
      return false;
    }
    // Returns false when the field is not bound and also when its text is empty.
    return !StringUtil.isEmpty(autoCompleteTextView.getText().toString());
  }

  private class SearchEditorListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
      // Only the IME search key, with a non-empty keyword, saves history and searches.
      if (actionId == EditorInfo.IME_ACTION_SEARCH) {
        if (DefectSearchActivity.this.hasKeyword()) {
          String searchText = DefectSearchActivity.this.autoCompleteTextView.getText().toString();
          PrefsUtil.addStringToSet(activity, "auto_complete_text", searchText);
          loadSearchHistory();
          doSearch();
        }
      }
      // Returning false leaves the key event to the editor's default handling.
      return false;
    }
  }

  private void doSearch() {
    DisplayUtil.hideKeyboard(DefectSearchActivity.this);
    // Resets the window to the first page and marks the reply as replacing before calling the
    // presenter.
    pageStart = 0;
    pageEnd = 10;
    isNewSearch = true;
    isLoadingMore = false;
    pbCenter.setVisibility(View.VISIBLE);
    presenter.searchDefectLibrary(pageStart, pageEnd, autoCompleteTextView.getText().toString().trim(), fromCode, statusCode, reasonCode);
  }

  private void loadSearchHistory() {
    // A missing stored set gives an empty history instead of null.
    Set<String> searchHistory = PrefsUtil.getStringSet((Context) activity, "auto_complete_text", null);
    if (searchHistory == null) {
      searchHistory = new HashSet();
    }
    List list = new ArrayList();
    list.addAll(searchHistory);
    this.autoCompleteTextView.setDatas(list);
    // The editor listener is set again on every reload, and TextView keeps only the latest one.
    this.autoCompleteTextView.setOnEditorActionListener(new SearchEditorListener());
    this.autoCompleteTextView.setOnPopupItemClickListener(searchText -> {
      // Picking a suggestion saves it to history again but does not start a search here.
      PrefsUtil.addStringToSet(activity, "auto_complete_text", (String) searchText);
      BehaviorAgent.logEvent(40000016);
    });
  }

  private class StatusAdapter extends BaseListAdapter<SearchModel> {
    /**
     * Starts at 0, so the first option is highlighted before any pick. A value of -1 would leave
     * every row's styling untouched.
     */
    private int selectedIndex = 0;

    public StatusAdapter(Context context, List<SearchModel> mData, int resource) {
      super(context, mData, resource);
    }

    public void setSelectedIndex(int index) {
      selectedIndex = index;
      notifyDataSetChanged();
    }

    @Override
    public void convert(CommonViewHolder viewHolder, SearchModel item, int position) {
      TextView tv = (TextView) viewHolder.findView(R.id.text);
      tv.setText(item.getShowText());
      if (selectedIndex != -1) {
        if (selectedIndex == position) {
          tv.setTextColor(ContextCompat.getColor(DefectSearchActivity.this, R.color.blue));
          tv.setBackgroundResource(R.drawable.check_bg);
        } else {
          tv.setTextColor(ContextCompat.getColor(DefectSearchActivity.this, R.color.text_gray_9));
          tv.setBackgroundResource(R.drawable.uncheck_bg);
        }
      }
    }
  }

  private class OptionAdapter extends BaseListAdapter<SearchModel> {
    /**
     * Uses the same selection rule as StatusAdapter, but the highlight uses colour backgrounds
     * instead of drawables.
     */
    private int selectedIndex = 0;

    public OptionAdapter(Context context, List<SearchModel> mData, int resource) {
      super(context, mData, resource);
    }

    public void setSelectedIndex(int index) {
      selectedIndex = index;
      notifyDataSetChanged();
    }

    @Override
    public void convert(CommonViewHolder viewHolder, SearchModel item, int position) {
      TextView tv = (TextView) viewHolder.findView(R.id.text);
      tv.setText(item.getShowText());
      if (selectedIndex != -1) {
        if (selectedIndex == position) {
          tv.setTextColor(ContextCompat.getColor(DefectSearchActivity.this, R.color.blue));
          tv.setBackgroundResource(R.color.check_bg);
        } else {
          tv.setTextColor(ContextCompat.getColor(DefectSearchActivity.this, R.color.text_gray_9));
          tv.setBackgroundResource(R.color.white);
        }
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!isActive) {
      pageStart = 0;
      isNewSearch = true;
      isLoadingMore = false;
      // pageEnd keeps its last value. After one load-more, this query covers (0, 20) and its reply
      // replaces the list.
      presenter.searchDefectLibrary(pageStart, pageEnd, autoCompleteTextView.getText().toString().trim(), fromCode, statusCode, reasonCode);
    }
  }

  @Override
  public void onLoadMore() {
    // Example: after the first page (0, 10), this requests (10, 20) and marks the reply to be
    // appended.
    pageStart = pageEnd;
    pageEnd += 10;
    isNewSearch = false;
    isLoadingMore = true;
    presenter.searchDefectLibrary(pageStart, pageEnd, autoCompleteTextView.getText().toString().trim(), fromCode, statusCode, reasonCode);
  }

  @Override
  protected void onPause() {
    super.onPause();
    this.isActive = false;
  }

  @Override
  public void onRefresh() {
    // Resets the window but leaves isNewSearch and isLoadingMore as the last request set them, so
    // showDefectResults handles the reply by those flags.
    pageStart = 0;
    pageEnd = 10;
    presenter.searchDefectLibrary(pageStart, pageEnd, autoCompleteTextView.getText().toString().trim(), fromCode, statusCode, reasonCode);
  }
}
