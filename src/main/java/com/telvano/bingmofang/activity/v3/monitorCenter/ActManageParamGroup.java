/*
 * Two-page screen. Page 0 edits the parameters of the current group, page 1 manages the system's
 * groups, and a MagicIndicator tab bar is bound to the ViewPager. Tapping the first tab while on
 * page 0 fetches the system's group list and opens a picker. Picking a group renames that tab and
 * posts a forced RefreshGroupParamEvent carrying the new id. The "event_refresh_param_board" event
 * refetches the list without the picker, and if group_id is missing from the result, the first
 * group becomes the selection. group_id tracks the current selection across these callbacks.
 */
package com.telvano.bingmofang.activity.v3.monitorCenter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carson.http.HttpParams;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.telvano.bingmofang.Leng360Activity;
import com.telvano.bingmofang.Leng360Application;
import com.telvano.bingmofang.R;
import com.telvano.bingmofang.adapter.ViewPagerFragmentPageAdapter;
import com.telvano.bingmofang.bean.SystemUnit;
import com.telvano.bingmofang.bean.v3.monitorCenter.ParamGroupListMode;
import com.telvano.bingmofang.event.RefreshGroupParamEvent;
import com.telvano.bingmofang.event.RefreshParamBoardEvent;
import com.telvano.bingmofang.presenter.v3.monitorCenter.ManageParamGroupPresenter;
import com.telvano.bingmofang.utils.CookieUtil;
import com.telvano.bingmofang.utils.ToastUtil;
import com.telvano.bingmofang.views.v3.monitorCenter.ManageParamGroupView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ActManageParamGroup extends Leng360Activity implements ManageParamGroupView {


    /** init views*/
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.manage_vp)
    ViewPager manageVp;

    /**
     * Built once, on the first group-list result, and reused afterwards with new items.
     */
    private OptionsPickerView projectPickerView;
    private SystemUnit systemUnit;
    /**
     * Current group; refreshGroupParam replaces it whenever the selection changes.
     */
    private int group_id;

    private ManageParamGroupPresenter presenter;

    /**
     * Latest group list; the picker callback indexes it by the picked row, so it must match the
     * picker's item order.
     */
    private List<ParamGroupListMode.DataBean> paramGroupModels;
    /**
     * Tab titles in page order; entry 0 is rewritten when the group changes.
     */
    private List<String> navigatorTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_param_group);
        ButterKnife.bind(this);
        // Needed for the @Subscriber method below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.title_manager));

        presenter = new ManageParamGroupPresenter();
        presenter.attachView(this);

        paramGroupModels = new ArrayList<>();

        // All page and tab setup sits inside this check, so without extras no pages or tabs are
        // shown.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            systemUnit = (SystemUnit)  bundle.getSerializable("_data");
            group_id = bundle.getInt("bundle_group_id");
            String group_name = bundle.getString("bundle_group_name");
            String project_id = bundle.getString("bundle_project_id");

            List<Fragment> fragmentList = new ArrayList<>();
            // The fragment order must match navigatorTitles: index 0 is group parameters, index 1
            // is group management.
            fragmentList.add(EditGroupParamFragment.newInstance(group_id,systemUnit, project_id));
            fragmentList.add(ManageGroupFragment.newInstance(systemUnit));
            ViewPagerFragmentPageAdapter adapter = new ViewPagerFragmentPageAdapter(getSupportFragmentManager(),fragmentList);
            manageVp.setAdapter(adapter);

            navigatorTitles = new ArrayList<>();
            navigatorTitles.add("管理参数:"+group_name);
            navigatorTitles.add("管理分组");

            CommonNavigator commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the tabs across the full width.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return navigatorTitles.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context,int index) {
                    CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(context);
                    View v = LayoutInflater.from(context).inflate(R.layout.layout_simple_pager_title,null);
                    LinearLayout linearLayout = v.findViewById(R.id.title_ll);
                    TextView textView = v.findViewById(R.id.title_text);
                    textView.setText(navigatorTitles.get(index));
                    simplePagerTitleView.setContentView(v);
                    // Any tap on this container requests the group list with the picker shown.
                    linearLayout.setOnClickListener(v1 -> {
                        //可以选择分组
                        getParamGroupList(true);
                    });

                    simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            // The selected tab's title uses the theme color, and the deselected
                            // one uses the explanation text color.
                            textView.setTextColor(getResources().getColor(R.color.theme_color));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            textView.setTextColor(getResources().getColor(R.color.theme_explain_text_color));
                        }
                    });

                    // For example, on page 1 a tap on tab 0 only switches pages; on page 0 the
                    // same tap opens the group picker.
                    textView.setOnClickListener(clicked -> {
                        //切换界面
                        if(index == 0&& manageVp.getCurrentItem() == 0){
                            //可以选择分组
                            getParamGroupList(true);
                        }else {
                            manageVp.setCurrentItem(index);
                        }
                    });
                    // Only the first tab's container is visible; an INVISIBLE view keeps its space
                    // but takes no clicks.
                    linearLayout.setVisibility(index==0?View.VISIBLE:View.INVISIBLE);
                    return simplePagerTitleView;
                }


                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_MATCH_EDGE makes the underline span the whole tab width.
                    indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                    indicator.setColors(getResources().getColor(R.color.theme_color));
                    return indicator;
                }

            });
            magicIndicator.setNavigator(commonNavigator);
            // The navigator is refreshed after it is attached so the titles get built, and the
            // bind keeps swipes and tab taps in sync.
            magicIndicator.getNavigator().notifyDataSetChanged();
            ViewPagerHelper.bind(magicIndicator,manageVp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**获取参数分组列表*/
    private void getParamGroupList(boolean isLoading){
        HttpParams params = new HttpParams();
        params.put("token", CookieUtil.getToken());
        params.put("company_id", Leng360Application.getAppContext().getCurrentBindCompanyId());
        params.put("system_id",systemUnit.getSystem_id());
        presenter.getParamGroupList(params,isLoading);
    }

    @Subscriber(tag = "event_refresh_param_board")
    public void refreshGroupList(RefreshParamBoardEvent event){
        // Silent refresh: the list is refetched without opening the picker.
        getParamGroupList(false);
    }


    @Override
    public void getParamGroupListCallback(ParamGroupListMode modeBeans, boolean isShowPickerView) {
        // The loading dialog is hidden whether or not the request succeeded.
        hideLoading();
        if(modeBeans!=null&&modeBeans.success()&&modeBeans.getData()!=null){
            //获取分组列表
            List<String> models = new ArrayList<>();
            List<ParamGroupListMode.DataBean> beans = modeBeans.getData();
            //检查选中的分组是否存在
            boolean is_need_integrity = true;
            int pos = 0;
            for(int i = 0 ; i<beans.size();i++){
                ParamGroupListMode.DataBean model = beans.get(i);
                models.add(model.getGroup_name());
                if(model.getGroup_id()==group_id){
                    is_need_integrity = false;
                    pos = i;
                }
            }

            // The cache is replaced before the picker is built, because the picker's selection
            // callback reads paramGroupModels.
            paramGroupModels.clear();
            paramGroupModels.addAll(beans);

            initGroupPickerView(models,isShowPickerView,pos);

            // The selected group no longer exists, so the first one takes over; for example, 9
            // deleted leaving [5, 12] selects 5. An empty list changes nothing.
            if(is_need_integrity && !paramGroupModels.isEmpty()){
                //改变当前选中分组
                refreshGroupParam(paramGroupModels.get(0).getGroup_name(),paramGroupModels.get(0).getGroup_id());
            }
        }else {
            ToastUtil.showMessage("获取分组失败，请稍后重试");
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    /**
     * 初始化分组选择器
     * */
    private void initGroupPickerView(List<String> list,boolean isShowPickerView,int pos) {
        if (projectPickerView == null) {
            projectPickerView = new OptionsPickerBuilder(getContext(), (options1, options2, options3, v) -> refreshGroupParam(paramGroupModels.get(options1).getGroup_name(),paramGroupModels.get(options1).getGroup_id()))
                    .setTitleText("选择分组")
                    .isDialog(false)
                    .setOutSideCancelable(false)
                    .build();
            projectPickerView.setPicker(list);
            projectPickerView.setKeyBackCancelable(false);
        }else {
            projectPickerView.setPicker(list);
        }
        // Preselects the current group's row; when the group is missing, pos stays 0, which is the
        // group that is then selected automatically.
        projectPickerView.setSelectOptions(pos);
        // The picker opens only when asked and when there is at least one group to pick.
        if(isShowPickerView && !list.isEmpty()){
            projectPickerView.show();
        }
    }

    /**刷新群组*/
    private void refreshGroupParam(String group_name, int group_id) {
        navigatorTitles.set(0,"管理参数:"+group_name);
        magicIndicator.getNavigator().notifyDataSetChanged();
        this.group_id = group_id;

        //刷新列表
        RefreshGroupParamEvent event = new RefreshGroupParamEvent();
        event.group_id = String.valueOf(this.group_id);
        event.isForceRefresh = true;
        EventBus.getDefault().post(event, "event_refresh_group_param");
    }


}
