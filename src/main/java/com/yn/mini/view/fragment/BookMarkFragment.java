/*
 * Shows the user's bookmarks in one RecyclerView, fed two lists: the kinds whose title lacks "默认"
 * and the bookmarks whose kind is missing or has "默认" in its title. A sync bar above the list
 * shows the signed-in account and the last sync time, with an icon that spins while an upload
 * runs; Otto bus events drive both the bar and reloads. A long press opens a bottom popup for
 * rename, delete or multi-select, and multi-select swaps the bottom sync bar for an edit bar with
 * select-all, classify and delete. Edit mode is left through the options item titled "完成" or the
 * home button, and both go through clickMenuFinished, which saves a pending rename and reloads the
 * lists. The two lists are the same objects the adapter holds, so setBookMarkData refills them in
 * place and a notifyDataSetChanged is then enough. initBookMark creates mAdapter 200 ms after the
 * view is built, and handlers that touch mAdapter depend on that having happened.
 */
package com.yn.mini.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pelvelio.www.utillibrary.DialogUtil;
import com.pelvelio.www.utillibrary.KeyboardUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.pelvelio.www.utillibrary.ToastUtil;
import com.squareup.otto.Subscribe;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkCollectionAdapter;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.base.OnItemClickListener;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.db.BookMarkKindDao;
import com.yn.mini.event.DeleteCollectionEvent;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.event.SynchronizeCollectionDataEvent;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.model.bookmark.BookMarkKind;
import com.yn.mini.model.bookmark.BookMarkManager;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.service.DownloadCollectionBookMarkService;
import com.yn.mini.service.UploadCollectionBookMarkService;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.view.BookMarkKindActivity;
import com.yn.mini.view.BookMarkMoreOperationController;
import com.yn.mini.view.ClassifyBookMarkController;
import com.yn.mini.view.EditBookMarkController;
import com.yn.mini.view.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookMarkFragment extends Fragment {

    /**
     * Request code used when BookMarkKindActivity is opened for a result; this class never assigns
     * it.
     */
    public static int REQUEST_CODE_BOOK_MARK_LIST;
    @BindView(R.id.rl_syn_info)
    RelativeLayout rl_syn_info;
    @BindView(R.id.iv_syn)
    ImageView iv_syn;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Root of the inflated layout; the other views are looked up from it, and the keyboard is
     * closed through it.
     */
    private View mContentView;
    /**
     * Host activity, kept from onAttach and used as the Context for services, dialogs and intents;
     * it is finished when a bookmark is picked.
     */
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Its title doubles as a flag: "完成" (or R.string.complete) while an edit mode is active, empty
     * otherwise, and onOptionsItemSelected acts on it only when the title equals "完成".
     */
    MenuItem menuItemFinish;
    /**
     * Built in initBookMark, so it is null during the first 200 ms after onCreateView.
     */
    private BookMarkCollectionAdapter mAdapter;
    /**
     * Kinds shown as rows; this exact list instance is handed to the adapter, so it must be
     * cleared and refilled, never replaced.
     */
    private List<BookMarkKind> mBookMarkKinds;
    /**
     * Bookmarks shown directly in the top-level list; like mBookMarkKinds, the adapter holds this
     * same instance.
     */
    private List<BookMark> mDefaultKindBookMarks;
    /**
     * Rename panel; whether it is shown is one of the two signals isEditing checks.
     */
    private EditBookMarkController mEditBookMarkView;
    /**
     * ll_bottom_syn and ll_bottom_edit are swapped so that exactly one is visible: the sync bar
     * normally, the edit bar in multi-select mode.
     */
    private ViewGroup ll_content_main, ll_bottom_syn, ll_bottom_edit;
    private ImageView iv_tip;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
        // From here on, the @Subscribe methods receive Otto posts; the matching unregister is in
        // onDestroyView.
        BusProvider.getInstance().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mContentView = inflater.inflate(R.layout.fragment_book_mark, container, false);
        ButterKnife.bind(this, mContentView);
        iv_tip = mContentView.findViewById(R.id.iv_tip);
        mRecyclerView = mContentView.findViewById(R.id.list_view);
        ll_content_main = mContentView.findViewById(R.id.ll_content_main);
        ll_bottom_syn = mContentView.findViewById(R.id.ll_bottom_syn);
        ll_bottom_edit = mContentView.findViewById(R.id.ll_bottom_edit);
        // Starts in normal mode: the sync bar is shown, the edit bar and rename panel are hidden,
        // and the list area is visible.
        ll_bottom_syn.setVisibility(View.VISIBLE);
        ll_bottom_edit.setVisibility(View.GONE);
        mEditBookMarkView = new EditBookMarkController(mContentView.findViewById(R.id.view_edit_book_mark));
        mEditBookMarkView.hide();
        ll_content_main.setVisibility(View.VISIBLE);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The list and sync bar are filled 200 ms later on the thread that created this Handler.
        // Until then mAdapter is null and tv_name/tv_status are not yet filled.
        new Handler().postDelayed(new Runnable() {
            // setSynLoadingAnimator relies on Animator.isPaused/pause/resume, which are API 19
            // calls, so every path into it carries this annotation.
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                initBookMark();
                initSynInfo();
            }
        }, 200);


        return mContentView;
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void loginSuccess(LoginSuccessEvent event) {
        // Rebuilds the list and the sync bar for the new account before the download starts;
        // initBookMark creates a fresh adapter and new lists each time it is called.
        initBookMark();
        initSynInfo();
        // pull the user's bookmarks kept on the server
        DownloadCollectionBookMarkService.start(mActivity);
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void synchronizeCollectionDataSuccess(SynchronizeCollectionDataEvent event) {
        // Upload success refreshes the bar text and spinner; failure stops the spinner; start and
        // uploading spin it. Other values are ignored.
        switch (event.getSynchronizeStatus()) {
            case BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_SUCCESS:
                initSynInfo();
                break;
            case BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_FAILURE:
                setSynLoadingAnimator(false);
                break;
            case BookMarkManager.SYNCHRONIZE_STATUS_UPLOAD_START:
            case BookMarkManager.SYNCHRONIZE_STATUS_UPLOADING:
                setSynLoadingAnimator(true);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initSynInfo() {
        // When no user is signed in, the whole sync bar is hidden and the animator is not touched.
        if (UserInfoUtil.isLanded()) {
            tv_name.setText("同步到：" + UserInfoUtil.getUser().getUsername());
            // Shows the stored last-sync time as text, or "未同步" when that stored value is empty.
            tv_status.setText(StringUtil.isEmpty(AppPreference.getInstance(mActivity).getSynchronizeBookMarkTime())
                    ? "未同步"
                    : AppPreference.getInstance(mActivity).getSynchronizeBookMarkTime());
            // An upload in progress spins it, as it does in synchronizeCollectionDataSuccess.
            if (BookMarkManager.getInstance().getUploadStatus() == BookMarkManager.SYNCHRONIZE_STATUS_UPLOADING)
                setSynLoadingAnimator(true);
            else
                setSynLoadingAnimator(false);
            rl_syn_info.setVisibility(View.VISIBLE);
        } else {
            rl_syn_info.setVisibility(View.GONE);
        }

    }

    /**
     * 设置同步按钮动画
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void setSynLoadingAnimator(boolean isLoading) {
        // A single animator per icon is cached in iv_syn's view tag, so repeated calls pause and
        // resume the same rotation instead of stacking new ones.
        ObjectAnimator animator = (ObjectAnimator) iv_syn.getTag();
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(iv_syn, "rotation", 0f, 360f);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            // Repeats forever; one full turn per 1000 ms until paused.
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.setRepeatMode(ObjectAnimator.RESTART);
            iv_syn.setTag(animator);
        }

        // Resuming a paused animator continues from the current angle; start is used the first
        // time or when the animator is not paused. Pausing keeps the angle where it stopped.
        if (isLoading) {
            if (animator.isPaused()) animator.resume();
            else animator.start();
        } else animator.pause();

    }

    @OnClick(R.id.iv_syn)
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void synchronizeCollectionData() {
        // A click while signed out opens the login screen; once signed in, it starts the upload
        // service.
        if (!UserInfoUtil.isLanded())
            IntentUtils.startActivity(mActivity, LoginActivity.class);
        else
            UploadCollectionBookMarkService.start(mActivity);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_mark, menu);
        // Kept so that long-press actions and finishEditing can change the item's title later.
        menuItemFinish = menu.findItem(R.id.finish);
        LogUtil.i(getClass().getSimpleName(), "onCreateOptionsMenu:");
        // The title is recomputed each time the menu is built, so a menu rebuilt during editing
        // still shows the finish label.
        menuItemFinish.setTitle(isEditing() ? "完成" : "");
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // While editing, home leaves edit mode instead of closing the screen.
        if (item.getItemId() == android.R.id.home) {
            if (isEditing())
                finishEditing();
            else
                mActivity.finish();
            return true;
        }
        // An empty title means no edit mode is active, so the tap falls through to the superclass.
        if (item.getItemId() == R.id.finish && item.getTitle().equals("完成")) {
            clickMenuFinished(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves every edit mode: resets the select-all label, returns the adapter to normal mode, saves a
     * pending rename, then reloads the list from the store.
     */
    private void clickMenuFinished(MenuItem item) {
        // Clearing the title marks edit mode as over for onOptionsItemSelected.
        item.setTitle("");
        ((TextView) (ll_bottom_edit.findViewById(R.id.tv_choose_all))).setText(getString(R.string.choose_all));
        mAdapter.setMode(BookMarkCollectionAdapter.MODE_NORMAL);
        ll_bottom_edit.setVisibility(View.GONE);
        ll_bottom_syn.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        // A rename is saved only if the rename panel is open; the multi-select path skips this
        // block.
        if (mEditBookMarkView.isShown()) {
            Object o = mEditBookMarkView.getBookMarkEdited();
            BookMarkDao bookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
            if (o instanceof BookMark) {
                // A bookmark rename is already applied to the object by the panel, so one update
                // persists it.
                bookMarkDao.update((BookMark) o);
            } else if (o instanceof BookMarkKind) {
                // getCacheTitle holds the new kind name while getTitle still holds the old one.
                BookMarkKind bookMarkKind = (BookMarkKind) o;
                // Bookmarks must be looked up by the old title before the kind is renamed; doing
                // it after would find none. Example: renaming kind "Work" to "Job" moves every
                // bookmark whose kind title is "Work" to "Job", and then saves the kind as "Job".
                List<BookMark> bookMarks = BookMarkManager.getInstance().getBookMarksByKind(bookMarkKind.getTitle());
                for (BookMark bookMark : bookMarks) {
                    bookMark.setKindTitle(bookMarkKind.getCacheTitle());
                    bookMarkDao.update(bookMark);
                }
                BookMarkKindDao bookMarkKindDao =
                        MiniApp.getInstance().getDaoSession().getBookMarkKindDao();
                bookMarkKind.setTitle(bookMarkKind.getCacheTitle());
                bookMarkKindDao.update(bookMarkKind);
            }
        }
        mEditBookMarkView.hide();
        ll_content_main.setVisibility(View.VISIBLE);
        // Reloading from the store also resets every selection flag to false, since
        // setBookMarkData clears them.
        setBookMarkData();
        mAdapter.notifyDataSetChanged();
        // Hides the keyboard the rename panel may have opened.
        KeyboardUtil.closeKeyboard(mContentView);
    }

    /**
     * Builds new lists and a new adapter, wires the click and long-press handlers, sets up the
     * RecyclerView, and shows the empty tip when both lists are empty.
     */
    private void initBookMark() {
        mBookMarkKinds = new ArrayList<>();
        mDefaultKindBookMarks = new ArrayList<>();
        setBookMarkData();

        // The adapter keeps these list references, so later reloads through setBookMarkData reach
        // it without a new adapter.
        mAdapter = new BookMarkCollectionAdapter(mActivity, mDefaultKindBookMarks);
        mAdapter.setBookMarkKinds(mBookMarkKinds);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each row's view tag holds its model object, and the tag's type decides what a
                // tap does.
                Object tag = view.getTag();
                if (tag instanceof BookMark) {
                    BookMark bookMark = (BookMark) tag;
                    Intent intent = new Intent(mActivity, BrowserActivity.class);
                    // The URL goes back in the "zxUrl" extra to the activity that opened this
                    // screen for a result, and this screen closes.
                    intent.putExtra("zxUrl", bookMark.getUrl());
                    mActivity.setResult(Activity.RESULT_OK, intent);
                    mActivity.finish();
                } else if (tag instanceof BookMarkKind) {
                    BookMarkKind kind = (BookMarkKind) tag;
                    // Opens the kind's own list, passing its title, and expects a result under
                    // REQUEST_CODE_BOOK_MARK_LIST.
                    IntentUtils.startActivityForResult(mActivity, BookMarkKindActivity.class, kind.getTitle(), REQUEST_CODE_BOOK_MARK_LIST);
                }
            }

        });

        mAdapter.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(final View view) {
                // The pressed item is captured once and used by every popup action below.
                final Object obj = view.getTag();
                // Rows with no tag get no menu and leave the press unconsumed; a menu shown
                // consumes it, so the row's click does not follow.
                if (obj != null) {
                    DialogUtil.showPopWindowFromBottom(mActivity, new DialogUtil.OnPopupWindow() {
                        @Override
                        public int setLayoutId() {
                            return R.layout.popupwindow_book_mark_more_operation;
                        }

                        @Override
                        public void installPopupWindow(final PopupWindow popupWindow) {
                            new BookMarkMoreOperationController(popupWindow.getContentView())
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(int operation) {
                                            switch (operation) {
                                                // rename
                                                case BookMarkMoreOperationController.CLICK_MARK_EDIT:
                                                    popupWindow.dismiss();
                                                    // Records a click statistic under the fixed event id
                                                    // "1003-1-1".
                                                    StatisticsManager.getInstance().clickStatistics("1003-1-1");
                                                    // Only opens the rename panel and hides the list;
                                                    // the edited object is written to the store later,
                                                    // in clickMenuFinished.
                                                    mEditBookMarkView.setData(obj);
                                                    mEditBookMarkView.getClassifyBookMarkController()
                                                            .hideEditBar();
                                                    mEditBookMarkView.show();
                                                    ll_content_main.setVisibility(View.GONE);
                                                    // Setting this title is what lets the finish item
                                                    // and the home button leave rename mode.
                                                    menuItemFinish.setTitle(getString(R.string.complete));
                                                    break;
                                                // delete
                                                case BookMarkMoreOperationController.CLICK_MARK_DELETE:
                                                    // Sets the popup content's tag to true before the
                                                    // popup is dismissed.
                                                    popupWindow.getContentView().setTag(true);
                                                    popupWindow.dismiss();
                                                    // The item is removed only after the user confirms.
                                                    // A DeleteCollectionEvent is posted first, and then
                                                    // the item goes through deleteSelections as a single
                                                    // vararg.
                                                    DialogUtil.warn(getContext(),
                                                            "确定要删除该书签吗",
                                                            new DialogUtil.OnClickMakeTrue() {
                                                                @Override
                                                                public void click() {
                                                                    BusProvider.getInstance()
                                                                            .post(new DeleteCollectionEvent());
                                                                    deleteSelections(obj);
                                                                }
                                                            });

                                                    break;
                                                // multi-select
                                                case BookMarkMoreOperationController.CLICK_MARK_GROSS_OPERATION:
                                                    popupWindow.dismiss();
                                                    // Gross-operation mode is multi-select; clickMenuFinished
                                                    // returns the adapter to normal mode.
                                                    mAdapter.setMode(BookMarkCollectionAdapter.MODE_GROSS_OPERATION);
                                                    mAdapter.notifyDataSetChanged();
                                                    ll_bottom_edit.setVisibility(View.VISIBLE);
                                                    ll_bottom_syn.setVisibility(View.GONE);

                                                    // Each time multi-select is entered, a new
                                                    // controller is attached to the edit bar, and its
                                                    // operations act on the two list fields.
                                                    new BookMarkBottomOperationController(ll_bottom_edit)
                                                            .setOnClickListener(new OnClickListener() {
                                                                @Override
                                                                public void onClick(int operation) {
                                                                    switch (operation) {
                                                                        // select all
                                                                        case BookMarkBottomOperationController.CLICK_MARK_CHOOSE_ALL:
                                                                            // The select-all actions only flip the flags that
                                                                            // getSelections and the adapter read; nothing is
                                                                            // saved to the store.
                                                                            for (BookMark bookMark : mDefaultKindBookMarks) {
                                                                                bookMark.setSelected(true);
                                                                            }
                                                                            for (BookMarkKind kind : mBookMarkKinds) {
                                                                                kind.setSelected(true);
                                                                            }

                                                                            mAdapter.notifyDataSetChanged();
                                                                            break;
                                                                        // unselect all
                                                                        case BookMarkBottomOperationController.CLICK_MARK_CHOOSE_ALL_CANCEL:
                                                                            for (BookMark bookMark : mDefaultKindBookMarks) {
                                                                                bookMark.setSelected(false);
                                                                            }
                                                                            for (BookMarkKind kind : mBookMarkKinds) {
                                                                                kind.setSelected(false);
                                                                            }
                                                                            mAdapter.notifyDataSetChanged();
                                                                            break;
                                                                        // move selections into a kind
                                                                        case BookMarkBottomOperationController.CLICK_MARK_CLASSIFY:
                                                                            // With nothing selected, a toast is shown and no
                                                                            // classify popup opens.
                                                                            List<Object> selections = getSelections();
                                                                            if (selections.size() == 0) {
                                                                                ToastUtil.showShort(mActivity, "请先选择分类文件或书签");
                                                                                return;
                                                                            }
                                                                            DialogUtil.showPopWindowFromBottom(mActivity, new DialogUtil.OnPopupWindow() {
                                                                                @Override
                                                                                public int setLayoutId() {
                                                                                    return R.layout.view_classify_book_mark_dischangable;
                                                                                }

                                                                                @Override
                                                                                public void installPopupWindow(final PopupWindow window) {
                                                                                    // Sets a white background on the popup's content
                                                                                    // area.
                                                                                    window.getContentView()
                                                                                            .findViewById(R.id.ll_content)
                                                                                            .setBackgroundColor(getResources()
                                                                                                    .getColor(R.color.white));
                                                                                    // The classify controller receives the selected
                                                                                    // bookmarks and kinds. Nothing changes between the
                                                                                    // size check and this call, so getSelections returns
                                                                                    // the same items.
                                                                                    new ClassifyBookMarkController(window.getContentView(), getSelections())
                                                                                            .setOnClickListener(new OnClickListener() {
                                                                                                @Override
                                                                                                public void onClick(int operation) {
                                                                                                    switch (operation) {
                                                                                                        // cancel
                                                                                                        case ClassifyBookMarkController.CLICK_MARK_CANCEL:
                                                                                                            window.dismiss();
                                                                                                            break;
                                                                                                        // complete
                                                                                                        case ClassifyBookMarkController.CLICK_MARK_MAKE_TRUE:
                                                                                                            window.dismiss();
                                                                                                            // After a move, the lists are reloaded from the
                                                                                                            // store, which also clears every selection, while
                                                                                                            // the adapter stays in multi-select mode.
                                                                                                            setBookMarkData();
                                                                                                            mAdapter.notifyDataSetChanged();
                                                                                                    }
                                                                                                }
                                                                                            });
                                                                                }
                                                                            });
                                                                            break;
                                                                        // delete selections
                                                                        case BookMarkBottomOperationController.CLICK_MARK_DELETE:

                                                                            // A tap outside cannot dismiss this dialog; only the
                                                                            // positive button deletes.
                                                                            new MaterialDialog.Builder(mActivity)
                                                                                    .content("确定要删除所选书签吗")
                                                                                    .canceledOnTouchOutside(false)
                                                                                    .negativeText(R.string.cancel)
                                                                                    .positiveText(R.string.ok)
                                                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                        @Override
                                                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                                            BusProvider.getInstance().post(new DeleteCollectionEvent());
                                                                                            // Passes the selections as the varargs array. With
                                                                                            // nothing selected, nothing is removed, but the
                                                                                            // event is still posted.
                                                                                            deleteSelections(getSelections().toArray());
                                                                                        }
                                                                                    })
                                                                                    .show();

                                                                            break;
                                                                    }
                                                                }
                                                            });
                                                    // Gives the user the finish item to leave
                                                    // multi-select mode.
                                                    menuItemFinish.setTitle(getString(R.string.complete));
                                                    break;
                                                // cancel
                                                case BookMarkMoreOperationController.CLICK_MARK_CANCEL:
                                                    popupWindow.dismiss();
                                                    break;
                                            }
                                        }
                                    });
                        }
                    });
                }
                return obj != null;
            }

        });

        DividerItemDecoration dividerItemDecoration
                = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        // Every row is separated by the divider_line drawable.
        dividerItemDecoration.setDrawable(
                getResources().getDrawable(R.drawable.divider_line));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mAdapter);
        // The empty-state image shows only when there are no kinds and no top-level bookmarks to
        // list.
        if (mBookMarkKinds.size() + mDefaultKindBookMarks.size() == 0) {
            iv_tip.setVisibility(View.VISIBLE);
        } else {
            iv_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Removes each given object through the adapter, refreshes it, and re-checks the empty tip 200
     * ms later using the adapter's item count.
     */
    private void deleteSelections(Object... params) {
        for (Object param : params) {
            mAdapter.remove(param);
        }
        mAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mAdapter.getItemCount() < 1)
                    iv_tip.setVisibility(View.VISIBLE);
                else
                    iv_tip.setVisibility(View.GONE);
            }
        }, 200);
    }

    /**
     * Refills both lists in place from BookMarkManager, in reverse of the order getAllBookMarks
     * returns, with every selection flag reset. Example: bookmarks [A in "默认", B in "News", C in
     * "Gone"], where no kind "Gone" exists. After the reverse the order is [C, B, A]. B is skipped
     * because "News" exists and lacks "默认", so the top-level list is [C, A]. The kinds "默认" and
     * "News" give mBookMarkKinds = [News].
     */
    @Nullable
    private void setBookMarkData() {
        mBookMarkKinds.clear();
        mDefaultKindBookMarks.clear();
        List<BookMark> bookMarks = BookMarkManager.getInstance().getAllBookMarks();
        Collections.reverse(bookMarks);
        for (BookMark bookMark : bookMarks) {
            BookMarkKind bookMarkKind = getBookMarkKind(bookMark.getKindTitle());
            // Bookmarks in a real non-default kind are left out of the top-level list; that kind's
            // row represents them.
            if (bookMarkKind == null || bookMarkKind.getTitle().contains("默认")) {
                bookMark.setSelected(false);
                mDefaultKindBookMarks.add(bookMark);
            }
        }

        // Every kind whose title lacks "默认" becomes a row, even when it has no bookmarks.
        for (BookMarkKind kind : BookMarkManager.getInstance().getAllBookMarkKinds())
            if (!kind.getTitle().contains("默认")) {
                kind.setSelected(false);
                mBookMarkKinds.add(kind);
            }
    }


    /**
     * Returns the first kind whose title equals kindTitle exactly, or null when none matches. It
     * fetches all kinds on every call, so setBookMarkData does one full fetch per bookmark.
     */
    private BookMarkKind getBookMarkKind(String kindTitle) {
        BookMarkKind result = null;
        for (BookMarkKind kind : BookMarkManager.getInstance().getAllBookMarkKinds())
            if (kind.getTitle().equals(kindTitle)) {
                result = kind;
                break;
            }
        return result;
    }


    @Subscribe
    public void fetchNotification(EditTabIteratorEvent event) {
        // Reloads from the store on each EditTabIteratorEvent, then updates the empty tip after
        // 200 ms, the same way deleteSelections does.
        setBookMarkData();
        mAdapter.notifyDataSetChanged();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mAdapter.getItemCount() < 1)
                    iv_tip.setVisibility(View.VISIBLE);
                else
                    iv_tip.setVisibility(View.GONE);
            }
        }, 200);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops bus deliveries once the views the handlers touch are gone.
        BusProvider.getInstance().unregister(this);
    }

    public boolean isEditing() {
        // True in either edit mode: the rename panel is shown, or the multi-select edit bar is
        // visible.
        return mEditBookMarkView.isShown() || ll_bottom_edit.getVisibility() == View.VISIBLE;

    }

    public void finishEditing() {
        // Behaves like tapping the finish item. It needs menuItemFinish, so the options menu must
        // already have been created.
        clickMenuFinished(menuItemFinish);
    }

    /**
     * Collects the selected items: selected bookmarks first, then selected kinds, each in list
     * order. The list is empty when nothing is flagged.
     */
    public List<Object> getSelections() {
        List<Object> objs = new ArrayList<>();
        for (BookMark bookMark : mDefaultKindBookMarks) {
            if (bookMark.isSelected())
                objs.add(bookMark);
        }
        for (BookMarkKind kind : mBookMarkKinds) {
            if (kind.isSelected())
                objs.add(kind);
        }
        return objs;
    }
}
