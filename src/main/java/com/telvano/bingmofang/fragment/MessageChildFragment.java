/*
 * Lists alarm messages of one status and keeps that list in step with the server and with EventBus
 * events. loadMessages fetches a page and merges it into messages, the list the adapter displays.
 * Pull-to-refresh, the retry button, onRefreshBegin and the add event restart at page 0, while
 * load-more asks for a later page. pageIndex is shared between the request and the failure path,
 * which rolls it back. Because the bound views are nulled when the view is destroyed, callbacks
 * and public entry points check them before use.
 */
package com.telvano.bingmofang.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.carson.http.HttpCallBack;
import com.android.carson.http.HttpClient;
import com.android.carson.http.HttpParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvano.bingmofang.Http.ApiService;
import com.telvano.bingmofang.Http.Domain;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.Leng360Fragment;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.bean.ActivityMode;
import com.telvano.bingmofang.bean.BaseMode;
import com.telvano.bingmofang.bean.ChartByEventIdMode;
import com.telvano.bingmofang.bean.Message;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.IntentUtil;
import com.telvano.bingmofang.utils.StringUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.view.Leng360BodyLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One page of MessageFragment: the alarm messages that are unread ("_src" true) or read ("_src"
 * false), paged 20 at a time. Tapping a message marks an unread one as read (removing it from
 * this page and lowering the home badge) and opens the chart of its alarm event.
 */
public class MessageChildFragment extends Leng360Fragment {

    /**
     * Message status as the message endpoints use it: 0 unread, 1 read.
     */
    public static final int MESSAGE_UNREAD = 0;
    public static final int MESSAGE_READ = 1;

    /**
     * Used as the requested page size, as the last-page test (a reply shorter than this ends
     * load-more), and to derive the next unread page from the list length.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.body_layout)
    Leng360BodyLayout bodyLayout;
    @BindView(R.id.refresh_srl)
    SmartRefreshLayout refreshSrl;
    @BindView(R.id.message_rv)
    RecyclerView messageRv;
    /**
     * Set in onCreateView and released in onDestroyView. After release the bound view fields are
     * null, which the null checks below rely on.
     */
    Unbinder unbinder;

    /**
     * Read once per view from the "_src" argument. It fixes both the status sent to the server and
     * which events this page reacts to.
     */
    private boolean isUnread;
    /**
     * Backing list of the adapter. Every change made to it here is followed by
     * notifyDataSetChanged.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Zero-based page of the request in flight; page 0 replaces the list.
     */
    private int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_child, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registered together with the view and unregistered in onDestroyView, so the two
        // subscribers only run while the views are bound.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, the page shows read messages.
        isUnread = bundle != null && bundle.getBoolean("_src", false);

        adapter = new MessageAdapter(getContext(), messages);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // The position is checked against the current list size before the row is used.
                if (position >= 0 && position < messages.size()) {
                    openMessage(messages.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        messageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        messageRv.setAdapter(adapter);

        refreshSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadMessages(0);
            }
        });
        // Example for the unread page: 40 rows loaded, 3 read and removed, 37 left. 37 / 20 = 1,
        // so page 1 is fetched again and its rows already listed are skipped in onSuccess. The
        // read page simply asks for pageIndex + 1.
        refreshSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Rows read here have left the server's unread list, so page on what is still listed.
                loadMessages(isUnread ? messages.size() / PAGE_SIZE : pageIndex + 1);
            }
        });

        // The full loading view is shown only for this first load; later reloads use the refresh
        // indicator.
        bodyLayout.showLoadingView();
        loadMessages(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // unbind nulls bodyLayout, refreshSrl and messageRv. A response arriving after this finds
        // them null and returns early.
        unbinder.unbind();
    }

    /**
     * Reloads from the first page. MessageFragment calls it whenever this page becomes visible; it
     * does nothing until the view exists (onViewCreated loads by itself).
     */
    public void onRefreshBegin() {
        if (refreshSrl == null) {
            return;
        }
        loadMessages(0);
    }

    /**
     * After "read all" (MESSAGE_UNREAD) or "delete all read" (MESSAGE_READ) the list is emptied
     * without asking the server again.
     */
    public void clearDataAndSetEmptyView(int type) {
        // messages outlives the view, so it is cleared in every case. adapter is null before the
        // first onViewCreated and bodyLayout is null while unbound, so each is checked separately.
        messages.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (bodyLayout != null) {
            showEmptyView(type);
        }
    }

    private void showEmptyView(int type) {
        // The text follows the type argument rather than isUnread, so the caller decides which
        // empty message appears.
        bodyLayout.showEmptyContentView(R.drawable.empty_default,
                type == MESSAGE_UNREAD ? "暂无未读消息" : "暂无已读消息", "", null);
    }

    private void loadMessages(final int page) {
        // Recorded before the request so onLoadFailed knows which page failed. A newer call
        // overwrites it.
        pageIndex = page;
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("status", isUnread ? MESSAGE_UNREAD : MESSAGE_READ);
        params.put("msg_type", "1");
        params.put("page", page);
        params.put("page_size", PAGE_SIZE);
        HttpClient.getInstance().get(Domain.getUrl("/msg/get-message-list"), params, new HttpCallBack<MessageListMode>() {
            @Override
            public void onStopped() {
                // Runs after success and failure alike, so both the refresh and the load-more
                // indicators stop, whichever one started the request.
                if (refreshSrl != null) {
                    refreshSrl.finishRefresh();
                    refreshSrl.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(MessageListMode mode) {
                // The fragment may have been detached, or its view destroyed, while the request
                // was running.
                if (!isAdded() || bodyLayout == null) {
                    return;
                }
                if (mode != null && mode.success()) {
                    // Page 0 replaces the list and re-enables load-more after an earlier
                    // no-more-data state.
                    if (page == 0) {
                        messages.clear();
                        refreshSrl.resetNoMoreData();
                    }
                    List<MessageBean> list = mode.getData() == null ? null : mode.getData().getList();
                    if (list != null) {
                        for (MessageBean bean : list) {
                            // Later unread pages are derived from the list length and can overlap
                            // rows already listed, so known ids are skipped. Page 0 and read pages
                            // add every row.
                            if (page == 0 || !isUnread || !containsMessage(bean.getMsg_id())) {
                                messages.add(bean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // A short or missing list marks the last page. For example, 13 rows against a
                    // page size of 20 stops further load-more.
                    if (list == null || list.size() < PAGE_SIZE) {
                        refreshSrl.finishLoadMoreWithNoMoreData();
                    }
                    if (messages.isEmpty()) {
                        showEmptyView(isUnread ? MESSAGE_UNREAD : MESSAGE_READ);
                    } else {
                        bodyLayout.hideEmptyContentView();
                    }
                } else {
                    // A reply that is not successful takes the same path as a network failure.
                    onLoadFailed(mode == null ? null : mode.getMessage());
                }
            }

            @Override
            public void onFailed(int errorCode, String msg, Throwable t) {
                // Failures after detach or view destruction are dropped without any message.
                if (isAdded() && bodyLayout != null) {
                    onLoadFailed(msg);
                }
            }
        });
    }

    private boolean containsMessage(String msgId) {
        // A null id never matches, so such a row is added. Otherwise this is a linear scan over
        // the rows listed.
        if (msgId == null) {
            return false;
        }
        for (MessageBean bean : messages) {
            if (msgId.equals(bean.getMsg_id())) {
                return true;
            }
        }
        return false;
    }

    private void onLoadFailed(String msg) {
        // A failed next page keeps the rows already listed.
        if (pageIndex > 0) {
            // Rolling back lets the next load-more request the failed page again. For example, a
            // read page failing on page 3 leaves pageIndex at 2, so load-more asks for 3 once
            // more.
            pageIndex--;
            ToastUtil.showError(msg, getString(R.string.server_request_fail));
            return;
        }
        // A failed first page replaces the content with an error view. Its button shows loading
        // and reloads page 0; the server message is shown when present, otherwise the network tip.
        bodyLayout.showEmptyContentView(R.drawable.empty_default, getString(R.string.load_failed),
                TextUtils.isEmpty(msg) ? getString(R.string.network_error_tip) : msg,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bodyLayout.showLoadingView();
                        loadMessages(0);
                    }
                });
    }

    private void openMessage(final MessageBean message) {
        // Only the unread page reports reading, and only for a message that has an id. A failed
        // report is ignored, so the row stays listed.
        if (isUnread && StringUtil.isNotBlank(message.getMsg_id())) {
            ApiService.setMessageReadable(CookieUtil.getToken(), message.getMsg_id(), new HttpCallBack<BaseMode>() {
                @Override
                public void onSuccess(BaseMode mode) {
                    if (mode != null && mode.success()) {
                        // ActHome lowers the badge; the subscriber below drops the row here.
                        EventBus.getDefault().post(message.getMsg_id(), "event_message_del_from_list");
                    }
                }

                @Override
                public void onFailed(int errorCode, String msg, Throwable t) {
                }
            });
        }

        // The chart opens from both pages, but only for a message whose extra carries an event id;
        // otherwise the tap does nothing more.
        final Message.Extras extra = message.getExtra();
        if (extra == null || !StringUtil.isNotBlank(extra.getEvent_id())) {
            return;
        }
        // Taken now and used later inside the chart callback.
        final Context context = getContext();
        ApiService.checkChartActivityByEventId(CookieUtil.getToken(), extra.getEvent_id(), new HttpCallBack<ChartByEventIdMode>() {
            @Override
            public void onStarted() {
                showLoadingDialog();
            }

            @Override
            public void onStopped() {
                // The loading dialog covers only the chart lookup, not the mark-as-read call.
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(ChartByEventIdMode dataMode) {
                if (dataMode != null && dataMode.success() && dataMode.getData() != null) {
                    ActivityMode activityMode = new ActivityMode();
                    // The message's own company is used if present; a blank one falls back to the
                    // currently bound company.
                    activityMode.setCompanyId(StringUtil.isNotBlank(message.getCompany_id())
                            ? message.getCompany_id() : Leng360Application.getAppContext().getCurrentBindCompanyId());
                    activityMode.setSystemId(extra.getSystem_id());
                    activityMode.setParamId(dataMode.getData().getParameter_id());
                    activityMode.setTitle(extra.getSystem());
                    activityMode.setTime_begin(StringUtil.toDigits(dataMode.getData().getTime_begin()).longValue());
                    IntentUtil.showChart(context, activityMode, dataMode.getData().getChart_type());
                } else {
                    ToastUtil.showError(dataMode != null ? dataMode.getMessage() : "", "数据错误");
                }
            }

            @Override
            public void onFailed(int code, String msg, Throwable e) {
                ToastUtil.showError(msg, "数据错误");
            }
        });
    }

    /**
     * A push that arrives while the unread page is open reloads it.
     */
    @Subscriber(tag = "event_message_add_to_list")
    private void addMessageWithTag(Message message) {
        // The read page ignores pushes. onRefreshBegin returns early if the view is gone.
        if (isUnread) {
            onRefreshBegin();
        }
    }

    /**
     * A message read here or from a push detail leaves the unread page.
     */
    @Subscriber(tag = "event_message_del_from_list")
    private void delMessageWithTag(String msgId) {
        if (!isUnread || TextUtils.isEmpty(msgId)) {
            return;
        }
        // Every row with that id is removed, duplicates included. If the list ends up empty, the
        // unread empty view is shown.
        Iterator<MessageBean> iterator = messages.iterator();
        while (iterator.hasNext()) {
            if (msgId.equals(iterator.next().getMsg_id())) {
                iterator.remove();
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (messages.isEmpty() && bodyLayout != null) {
            showEmptyView(MESSAGE_UNREAD);
        }
    }

    /**
     * Builds each row from item_message_child using the fragment's messages list.
     */
    private static class MessageAdapter extends CommonAdapter<MessageBean> {

        MessageAdapter(Context context, List<MessageBean> datas) {
            super(context, R.layout.item_message_child, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MessageBean bean, int position) {
            holder.setText(R.id.msg_title_tv, bean.getTitle());
            holder.setText(R.id.msg_content_tv, bean.getContent());
            holder.setText(R.id.msg_time_tv, bean.getCreate_time());
            // The dot shows only for status 0. INVISIBLE keeps its space, so rows line up either
            // way.
            holder.getView(R.id.msg_dot_v).setVisibility(bean.getStatus() == MESSAGE_UNREAD ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Reply of /msg/get-message-list: data{total, list[MessageBean]}.
     */
    public static class MessageListMode extends BaseMode {
        private MessageListData data;

        public MessageListData getData() {
            return data;
        }

        public void setData(MessageListData data) {
            this.data = data;
        }
    }

    /**
     * total is parsed but not used for paging here, which relies on the length of list instead.
     */
    public static class MessageListData {
        private String total;
        private List<MessageBean> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<MessageBean> getList() {
            return list;
        }

        public void setList(List<MessageBean> list) {
            this.list = list;
        }
    }

    /**
     * One listed message; extra carries the alarm event the message is about, as in a push.
     */
    public static class MessageBean {
        /**
         * Matched by containsMessage and by the delete event to find rows.
         */
        private String msg_id;
        private String company_id;
        private String title;
        private String content;
        private String create_time;
        /**
         * Compared with MESSAGE_UNREAD to decide the row's dot.
         */
        private int status;
        private Message.Extras extra;

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Message.Extras getExtra() {
            return extra;
        }

        public void setExtra(Message.Extras extra) {
            this.extra = extra;
        }
    }
}
