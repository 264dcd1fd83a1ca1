/*
 * Shows the user's saved books as a three-column grid that opens the reader on tap, and offers an
 * edit mode for checking, dragging, pinning and deleting books. processLogic looks up the views.
 * Once Utils.isSetGid() holds, it loads the books from BookRpry and builds the adapter in
 * initView; loadData later refills the same list in place on resume and when the fragment is shown
 * again. Edit mode is entered by a long press or the first popup menu item, and left through the
 * finish button, the HOME_BACK event, or the pin and delete events from EventBus. Each change of
 * mode is mirrored to MainActivity, and the finish path writes the on-screen order back to
 * BookRpry.
 */
package com.alneno.spray.actview.mainFrg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.alneno.dslx.event.BaseEventType;
import com.alneno.dslx.event.EventFilterBean;
import com.alneno.dslx.lklib.refresh.lomre.SwipeRefreshHelper;
import com.alneno.dslx.netswork.BaseObserver;
import com.alneno.dslx.utils.GlideUtils;
import com.alneno.dslx.utils.LogUtils;
import com.alneno.dslx.utils.SizeUtils;
import com.alneno.spray.R;
import com.alneno.spray.actview.MainActivity;
import com.alneno.spray.actview.bkview.AbotAcView;
import com.alneno.spray.actview.bkview.BkSeachActview;
import com.alneno.spray.actview.bkview.BkSettingtActview;
import com.alneno.spray.actview.cmnAct.ActWebView;
import com.alneno.spray.bookrdview.ReaderActivity;
import com.alneno.spray.bookrdview.StringUtils;
import com.alneno.spray.bookrdview.bean.CollBookBean;
import com.alneno.spray.bookrdview.local.BookRpry;
import com.alneno.spray.language.LocaleAwareFragment;
import com.alneno.spray.net.RequestClient;
import com.alneno.spray.utils.DataCleanManager;
import com.alneno.spray.utils.Utils;

import io.reactivex.rxjava3.core.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on its host being a MainActivity; every call into the activity casts to that type.
 */
public class HomeFragment extends LocaleAwareFragment {
    private ImageView br_header_bar_more;
    private TextView br_myclass;
    private FrameLayout ft_book;
    /**
     * Backs the adapter. processLogic replaces it with the loaded list before the adapter is
     * built; after that it is only changed in place, since the adapter keeps the reference it was
     * given.
     */
    private List<CollBookBean> datalist = new ArrayList();
    private BaseItemDraggableAdapter<CollBookBean, BaseViewHolder> mAdapter;
    private RelativeLayout lledit;
    protected RecyclerView recyclerView;
    private TextView shelf_selectall;
    private TextView shelf_submit;
    protected SwipeRefreshLayout swipeLayout;
    /**
     * True while the shelf is in edit mode; item taps, long presses and the first menu item all
     * test it, and each change is copied to MainActivity.isHomeEdit.
     */
    private boolean isEdit = false;
    private FrameLayout listview_empty;
    /**
     * Created in initView before any cell can be long-pressed, so the long-press and menu handlers
     * find it set when they enable dragging.
     */
    ItemTouchHelper itemTouchHelper;
    /**
     * Flipped by each tap on select all and not reset anywhere else in this class, so its value
     * carries over between edit sessions.
     */
    private boolean isSelectAll = false;

    /**
     * Builds the adapter over datalist, attaches the drag helper, adds the add-book footer and
     * sets a three-column grid. It must run after processLogic has assigned datalist and looked up
     * recyclerView and swipeLayout, since it reads all three.
     */
    private void initView() {
        OnItemDragListener onItemDragListener = new OnItemDragListener() {

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                LogUtils.e("from===" + from + "==to====" + to);
            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                LogUtils.e("onItemDragEnd===" + HomeFragment.this.datalist.get(0).getTitle());
            }
        };
        // Each cell binds the cover, the title and the last-read chapter from its book, and shows
        // its checkbox only in edit mode.
        this.mAdapter = new BaseItemDraggableAdapter<CollBookBean, BaseViewHolder>(R.layout.bookrack_query2_grid_book_item, this.datalist) {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            protected void convert(BaseViewHolder helper, final CollBookBean item) {
                TextView tv_reading_record = helper.getView(R.id.tv_reading_record);
                TextView title = helper.getView(R.id.bookrack_grid_bookname);
                ImageView img = helper.getView(R.id.bookrack_grid_cover);
                CheckBox cb_check = helper.getView(R.id.cb_check);
                GlideUtils.loadImage(img, item.getCover(), R.mipmap.d_default_icon);
                title.setText(item.getTitle());
                // An empty or null chapter name falls back to a fixed placeholder text.
                tv_reading_record.setText(TextUtils.isEmpty(item.getLastReadChapter()) ? "未开始阅读" : item.getLastReadChapter());
                if (HomeFragment.this.isEdit) {
                    cb_check.setVisibility(View.VISIBLE);
                    // The checkbox shows the stored flag only in edit mode. Outside it the flag is
                    // kept but the box is hidden. The listener of the book the view showed before
                    // is taken off first, so that setting the box does not write to that book.
                    cb_check.setOnCheckedChangeListener(null);
                    cb_check.setChecked(item.isHasCp());
                } else {
                    cb_check.setVisibility(View.GONE);
                }
                // Set in both modes, so toggling the box writes the bound book's flag; that flag
                // is what the select-all, pin and delete paths read.
                cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setHasCp(isChecked);
                    }
                });
                // A long press outside edit mode enters it: drag is enabled, all check flags are
                // cleared, the edit bar is shown and every cell is rebound so its checkbox
                // appears.
                helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Returning false in edit mode leaves the long press unconsumed instead of
                        // re-entering edit mode.
                        if (HomeFragment.this.isEdit) {
                            return false;
                        }
                        if (HomeFragment.this.getActivity() != null) {
                            ((MainActivity) HomeFragment.this.getActivity()).setEditVisible(true);
                        }
                        HomeFragment.this.isEdit = true;
                        // Turns on long-press dragging with no toggle view; the dragged order is
                        // the order the finish button later persists.
                        HomeFragment.this.mAdapter.enableDragItem(HomeFragment.this.itemTouchHelper, 0, true);
                        if (HomeFragment.this.getActivity() != null) {
                            ((MainActivity) HomeFragment.this.getActivity()).isHomeEdit = HomeFragment.this.isEdit;
                        }
                        // A new edit session always starts with no book checked.
                        for (int i = 0; i < HomeFragment.this.datalist.size(); i++) {
                            HomeFragment.this.datalist.get(i).setHasCp(false);
                        }
                        HomeFragment.this.lledit.setVisibility(View.VISIBLE);
                        HomeFragment.this.mAdapter.notifyDataSetChanged();
                        return true;
                    }
                });
            }
        };
        initAdapterClick();
        // The callback forwards drag moves to the adapter; the helper must be attached to this
        // RecyclerView for drags to take effect.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(this.mAdapter);
        this.itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
        this.mAdapter.setOnItemDragListener(onItemDragListener);
        // The footer follows the last book; tapping it asks MainActivity to show fragment 1.
        View footView = getLayoutInflater().inflate(R.layout.item_bill1_bk_shelf_add_book, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // requireActivity throws when the fragment is detached, and the cast fails for any
                // other host; both are swallowed, so the tap then does nothing.
                try {
                    ((MainActivity) HomeFragment.this.requireActivity()).setFragmentShow(1);
                } catch (Exception ignored) {
                }
            }
        });
        this.mAdapter.addFooterView(footView);
        this.recyclerView.setAdapter(this.mAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.context, 3);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        initSwipeRefresh();
    }

    /**
     * Installs the tap handler that opens the reader for the tapped book, except in edit mode. It
     * is called again whenever edit mode ends, replacing the listener with an identical one.
     */
    private void initAdapterClick() {
        this.mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!HomeFragment.this.isEdit) {
                ReaderActivity.startActivity(HomeFragment.this.context, HomeFragment.this.datalist.get(position), true);
            }
        });
    }

    /**
     * The refresh callback reloads from BookRpry, but the layout is disabled right after, so the
     * user cannot pull to refresh; loadData still calls controlRefresh to stop any spinner.
     */
    private void initSwipeRefresh() {
        if (this.swipeLayout != null) {
            this.swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
            SwipeRefreshHelper.init(this.swipeLayout, () -> HomeFragment.this.loadData());
            this.swipeLayout.setEnabled(false);
        }
    }

    /**
     * Refills datalist from BookRpry in place and toggles the empty view and the book area.
     * Clearing and adding keep the list instance the adapter holds; assigning a new list here
     * would leave the adapter showing the old books.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void loadData() {
        // Nothing to show until processLogic has built the adapter.
        if (this.mAdapter == null) {
            return;
        }
        this.datalist.clear();
        this.datalist.addAll(BookRpry.getInstance().getCollBooks());
        SwipeRefreshHelper.controlRefresh(this.swipeLayout, false);
        this.mAdapter.notifyDataSetChanged();
        // With no books, the empty placeholder replaces the book area, for example after the last
        // book is deleted.
        if (this.datalist == null || this.datalist.isEmpty()) {
            this.listview_empty.setVisibility(View.VISIBLE);
            this.ft_book.setVisibility(View.GONE);
            return;
        }
        this.listview_empty.setVisibility(View.GONE);
        this.ft_book.setVisibility(View.VISIBLE);
    }

    /**
     * Routes header, add-book and edit-bar taps by view id. The bp_flagtop event also reaches the
     * finish branch, through a bare view carrying the shelf_submit id.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_addbook) {
            ((MainActivity) requireActivity()).setFragmentShow(1);
            return;
        }
        if (id == R.id.bookrack_main_search_icon) {
            startActivity(new Intent(this.context, BkSeachActview.class));
            return;
        }
        if (id == R.id.br_header_bar_more) {
            showPop();
            return;
        }

        // Sets every book's flag to the toggled value and rebinds; starting from false, the first
        // tap checks all books and the next clears all.
        if (id == R.id.shelf_selectall) {
            this.isSelectAll = !this.isSelectAll;
            for (int i = 0; i < this.datalist.size(); i++) {
                this.datalist.get(i).setHasCp(this.isSelectAll);
            }
            this.mAdapter.notifyDataSetChanged();
            return;
        }
        // Leaves edit mode: hides the activity's edit controls, turns off drag, reinstalls the tap
        // handler and rebinds so the checkboxes disappear, then saves the order.
        if (id == R.id.shelf_submit) {
            this.isEdit = false;
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setEditVisible(false);
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).isHomeEdit = this.isEdit;
            }
            this.mAdapter.disableDragItem();
            initAdapterClick();
            this.mAdapter.notifyDataSetChanged();
            // Re-save every book with a descending timestamp so the current order is persisted
            for (int j = 0; j < this.datalist.size(); j++) {
                BookRpry.getInstance().deleteCollBook(this.datalist.get(j));
                // Book j is stamped with now minus j seconds, so with three books saved at time T
                // the first gets T, the second T−1s and the third T−2s; the stamps fall in list
                // order. Each book is deleted before it is saved again with its new stamp.
                this.datalist.get(j).setLastRead(StringUtils.dateConvert(System.currentTimeMillis() - j * 1000L, "yyyy-MM-dd'T'HH:mm:ss"));
                BookRpry.getInstance().saveCollBook(this.datalist.get(j));
            }
            this.lledit.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the internal and external cache through RequestClient's scheduler transformer, with
     * the subscription bound to this fragment's lifecycle. Failures are swallowed and an empty
     * string is still emitted, so the completion toast appears even when cleaning fails.
     */
    private void onlt_clearClick() {
        Observable.<String>create(emitter -> {
            try {
                DataCleanManager.cleanInternalCache(HomeFragment.this.context);
                DataCleanManager.cleanExternalCache(HomeFragment.this.context);
            } catch (Exception e) {
            }
            emitter.onNext("");
        }).compose(bindToLifecycle()).compose(RequestClient.getScheduler()).subscribe(new BaseObserver<String>() {
            @Override
            public void onResult(@NonNull String s) {
                HomeFragment.this.showToast(StringUtils.convertCC("缓存清除完成！"));
            }
        });
    }


    /**
     * Builds the header menu popup on first use, wires its five items and shows it below the more
     * button, shifted 20 dp to the right. Later calls only relabel it and show it again if it is
     * not already on screen.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    private void showPop() {
        if (this.popupWindow == null) {
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.bookrack_mall1_menu, null, false);
            // A transparent background lets outside touches dismiss it.
            this.popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            updatePopupViewTextChanged(contentView);
            this.popupWindow.showAsDropDown(this.br_header_bar_more, SizeUtils.dp2px(20.0f), 0);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(true);
            // Batch manage: enters edit mode with the same steps as a long press, but does nothing
            // when already editing or when the shelf is empty.
            contentView.findViewById(R.id.lt_menu1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFragment.this.popupWindow.dismiss();
                    if (HomeFragment.this.isEdit) {
                        return;
                    }
                    if (HomeFragment.this.datalist.isEmpty()) {
                        return;
                    }
                    if (HomeFragment.this.getActivity() != null) {
                        ((MainActivity) HomeFragment.this.getActivity()).setEditVisible(true);
                    }
                    HomeFragment.this.isEdit = true;
                    HomeFragment.this.mAdapter.enableDragItem(HomeFragment.this.itemTouchHelper, 0, true);
                    if (HomeFragment.this.getActivity() != null) {
                        ((MainActivity) HomeFragment.this.getActivity()).isHomeEdit = HomeFragment.this.isEdit;
                    }
                    for (int i = 0; i < HomeFragment.this.datalist.size(); i++) {
                        HomeFragment.this.datalist.get(i).setHasCp(false);
                    }
                    HomeFragment.this.lledit.setVisibility(View.VISIBLE);
                    HomeFragment.this.mAdapter.notifyDataSetChanged();
                }
            });
            contentView.findViewById(R.id.lt_menu2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFragment.this.popupWindow.dismiss();
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, BkSettingtActview.class));
                }
            });
            contentView.findViewById(R.id.lt_menu3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFragment.this.popupWindow.dismiss();
                    HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, AbotAcView.class));
                }
            });
            contentView.findViewById(R.id.lt_menu4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFragment.this.popupWindow.dismiss();
                    ActWebView.show(HomeFragment.this.context, StringUtils.convertCC("用户协议"), "", 10);
                }
            });

            contentView.findViewById(R.id.lt_menu5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeFragment.this.popupWindow.dismiss();
                    HomeFragment.this.onlt_clearClick();
                }
            });
            // The popup has just been shown, so the reshow branch below is skipped.
            return;
        }
        // Labels are set again before every reshow, so they follow the current text conversion.
        if (!this.popupWindow.isShowing()) {
            updatePopupViewTextChanged(this.popupWindow.getContentView());
            this.popupWindow.showAsDropDown(this.br_header_bar_more, SizeUtils.dp2px(20.0f), 0);
        }
    }

    /**
     * Sets the five menu labels through StringUtils.convertCC. Any exception is swallowed, so a
     * failed lookup part-way leaves the later labels unchanged.
     */
    private static void updatePopupViewTextChanged(View view) {
        try {
            ((TextView) view.findViewById(R.id.tv_menu1)).setText(StringUtils.convertCC("批量管理"));
            ((TextView) view.findViewById(R.id.tv_menu2)).setText(StringUtils.convertCC("阅读设置"));
            ((TextView) view.findViewById(R.id.tv_menu3)).setText(StringUtils.convertCC("关于我们"));
            ((TextView) view.findViewById(R.id.tv_menu4)).setText(StringUtils.convertCC("用户协议"));
            ((TextView) view.findViewById(R.id.tv_menu5)).setText(StringUtils.convertCC("清除缓存"));
        } catch (Exception ignored) {
        }
    }

    /**
     * Relabels the edit bar and the shelf title through convertCC and rebinds the cells. Called
     * before processLogic has looked up the views, it hits null fields and the exception is
     * swallowed.
     */
    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    protected void setDateI18() {
        if (!Utils.isSetGid()) {
            return;
        }
        try {
            this.shelf_selectall.setText(StringUtils.convertCC("全选"));
            this.shelf_submit.setText(StringUtils.convertCC("完成"));
            this.mAdapter.notifyDataSetChanged();
            this.br_myclass.setText(StringUtils.convertCC((String) this.br_myclass.getText()));
        } catch (Exception ignored) {
        }
    }


    /**
     * Built once by showPop and reused for every later show.
     */
    private PopupWindow popupWindow = null;
    /**
     * Lets the first onResume skip its reload, since processLogic has just loaded the books.
     */
    private boolean isFirstResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.shelf_configure1_text1_fragment;
    }

    @Override
    protected String loadingText() {
        return StringUtils.convertCC(LOADING_TEXT);
    }

    /**
     * An adapter that already has items makes this return at once, so the views and listeners are
     * not wired a second time.
     */
    @Override
    protected void processLogic() {
        if (this.mAdapter != null && this.mAdapter.getItemCount() > 0) {
            return;
        }
        this.br_myclass = this.rootView.findViewById(R.id.br_myclass);
        this.shelf_selectall = this.rootView.findViewById(R.id.shelf_selectall);
        this.shelf_submit = this.rootView.findViewById(R.id.shelf_submit);
        this.br_header_bar_more = this.rootView.findViewById(R.id.br_header_bar_more);
        this.lledit = this.rootView.findViewById(R.id.rtedit);
        this.swipeLayout = this.rootView.findViewById(R.id.swipeLayout);
        this.recyclerView = this.rootView.findViewById(R.id.recycler);
        this.listview_empty = this.rootView.findViewById(R.id.listview_empty);
        this.ft_book = this.rootView.findViewById(R.id.ft_book);
        this.rootView.findViewById(R.id.bookrack_main_search_icon).setOnClickListener(this::onViewClicked);
        this.rootView.findViewById(R.id.shelf_selectall).setOnClickListener(this::onViewClicked);
        this.rootView.findViewById(R.id.shelf_submit).setOnClickListener(this::onViewClicked);
        this.rootView.findViewById(R.id.tv_addbook).setOnClickListener(this::onViewClicked);
        this.rootView.findViewById(R.id.br_header_bar_more).setOnClickListener(this::onViewClicked);

        setStatusBarHeight(R.id.fake_statusbar_view);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // Without isSetGid, the views are wired but no books are loaded and no adapter is built.
        if (!Utils.isSetGid()) {
            return;
        }
        List<CollBookBean> collBooks = BookRpry.getInstance().getCollBooks();
        // The adapter built next takes this list, so this assignment must come before initView.
        this.datalist = collBooks;
        if (collBooks == null || collBooks.isEmpty()) {
            this.listview_empty.setVisibility(View.VISIBLE);
            this.ft_book.setVisibility(View.GONE);
        } else {
            this.listview_empty.setVisibility(View.GONE);
            this.ft_book.setVisibility(View.VISIBLE);
        }


        // Builds the adapter only after the empty view and book area match the loaded list.
        initView();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only when registered, since processLogic can return early before
        // registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handlers touch views. HOME_BACK leaves edit mode
     * without saving the dragged order; bp_flagtop pins the checked books and bp_delete removes
     * them.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean event) {

        if (BaseEventType.HOME_BACK.equals(event.type)) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setEditVisible(false);
            }
            this.isEdit = false;
            this.mAdapter.disableDragItem();
            initAdapterClick();
            this.mAdapter.notifyDataSetChanged();
            this.lledit.setVisibility(View.GONE);
            if (getActivity() != null) {
                ((MainActivity) getActivity()).isHomeEdit = this.isEdit;
                return;
            }
            return;
        }

        // Splits the books into checked and unchecked, each keeping its current order, and
        // rebuilds datalist with the checked ones first: [A, B✓, C, D✓] becomes [B, D, A, C].
        if (event.type.equals("bp_flagtop")) {
            List<CollBookBean> flagtops = new ArrayList<>();
            List<CollBookBean> flagtops1 = new ArrayList<>();
            for (int i = 0; i < this.datalist.size(); i++) {
                if (this.datalist.get(i).isHasCp()) {
                    flagtops.add(this.datalist.get(i));
                } else {
                    flagtops1.add(this.datalist.get(i));
                }
            }
            // With nothing checked, a toast is shown and edit mode stays on.
            if (flagtops.isEmpty()) {
                showToast(StringUtils.convertCC("请选择需要置顶的书本"));
                return;
            }
            this.datalist.clear();
            this.datalist.addAll(flagtops);
            this.datalist.addAll(flagtops1);
            // A bare view carrying the finish button's id runs the same path as tapping finish,
            // which leaves edit mode and saves the new order.
            View view = new View(getContext());
            view.setId(R.id.shelf_submit);
            onViewClicked(view);
        } else if (event.type.equals("bp_delete")) {
            // Deletes each checked book from BookRpry during the scan; datalist itself stays as it
            // is until loadData reloads it.
            boolean hasCp = false;
            for (int i = 0; i < this.datalist.size(); i++) {
                if (this.datalist.get(i).isHasCp()) {
                    BookRpry.getInstance().deleteCollBook(this.datalist.get(i));
                    hasCp = true;
                }
            }
            // With nothing checked, a toast is shown, nothing is deleted and edit mode stays on.
            if (!hasCp) {
                showToast(StringUtils.convertCC("请选择需要删除的书本"));
                return;
            }
            if (getActivity() != null) {
                ((MainActivity) getActivity()).setEditVisible(false);
            }
            this.isEdit = false;
            if (getActivity() != null) {
                ((MainActivity) getActivity()).isHomeEdit = this.isEdit;
            }
            this.mAdapter.disableDragItem();
            initAdapterClick();
            this.lledit.setVisibility(View.GONE);
            // Reloads from BookRpry, which drops the deleted books and shows the empty view if
            // none remain.
            loadData();
        }
    }

    /**
     * Reloads whenever the fragment is shown again after being hidden, so changes made on other
     * screens appear.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!Utils.isSetGid()) {
            return;
        }
        // The first resume after creation only clears the flag; every later resume reloads the
        // books.
        if (this.isFirstResume) {
            this.isFirstResume = false;
        } else {
            loadData();
        }
    }
}
