/*
 * Builds a menu panel: a profile header filled from values in ConfigStore, and seven menu rows,
 * six of which open another screen or show a toast while the home row does nothing. onCreateView
 * inflates the layout, registers with EventBus, then calls bindViews, which looks up every view
 * and sizes them through ScreenUtils, and only after that bindClickListeners, which makes this
 * fragment the click handler and fills the header. A MessageEvent with location 11 or 12 re-reads
 * the header values, and registration lasts until onDestroy.
 */
package com.quanelin.hxx.ui.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.quanelin.hxx.R;
import com.quanelin.hxx.beans.MessageEvent;
import com.quanelin.hxx.transformers.ImageTransformer;
import com.quanelin.hxx.ui.learningrecord.LearningRecordActivity;
import com.quanelin.hxx.ui.lexuequan.LeXueQuanActivity2;
import com.quanelin.hxx.ui.mine.PersonActivity;
import com.quanelin.hxx.ui.myclassmate.MyClassmateActivity;
import com.quanelin.hxx.ui.setting.SettingActivity;
import com.quanelin.hxx.ui.wt_new.activity.NewMyQuestionActivity;
import com.quanelin.hxx.util.ConfigStore;
import com.quanelin.hxx.util.ScreenUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class LeftLayoutFragment extends Fragment implements View.OnClickListener {
    /**
     * One TextView, ImageView and LinearLayout per menu row; the LinearLayout is the click target,
     * while the icon and label are only resized.
     */
    private TextView homeLabel, questionBankLabel, learningRecordLabel, classmateLabel,
            questionLabel, settingLabel, lexuequanLabel;
    private ImageView homeIcon, questionBankIcon, learningRecordIcon, classmateIcon,
            questionIcon, settingIcon, lexuequanIcon;
    private LinearLayout homeItem, questionBankItem, learningRecordItem, classmateItem,
            questionItem, settingItem, lexuequanItem;
    private ImageView avatarView;
    private TextView nameView, wechatView, classView;
    private View rootView;
    private RelativeLayout profileLayout;

    /**
     * Reads every value from ConfigStore on each call, so calling it again is enough to show
     * changed stored values. The avatar address is three values plus one slash: icon_dir "a/",
     * file_path "b" and icon_path "c.png" give "a/b/c.png"; no separator is added between icon_dir
     * and file_path.
     */
    private void loadUserInfo() {
        DrawableTypeRequest<String> requestBuilder = Glide.with(getActivity()).load(
                ConfigStore.getString(getActivity(), "icon_dir", "") +
                ConfigStore.getString(getActivity(), "file_path", "") +
                "/" + ConfigStore.getString(getActivity(), "icon_path", ""));

        // The transform and placeholder must be set before into, which starts the load into
        // avatarView; the placeholder shows until the image arrives.
        requestBuilder.transform(new ImageTransformer(getActivity()));
        requestBuilder.placeholder(R.drawable.bg_user);
        requestBuilder.into(avatarView);
        // Logs only icon_dir, not the full address handed to Glide.
        Log.e("头像地址：", ConfigStore.getString(getActivity(), "icon_dir", ""));
        // If true_name is missing the header shows the default 名字; the wechat and class lines fall
        // back to their prefix followed by an empty value.
        nameView.setText(ConfigStore.getString(getActivity(), "true_name", "名字"));
        wechatView.setText("微信： " + ConfigStore.getString(getActivity(), "wechat", ""));
        classView.setText("班级： " + ConfigStore.getString(getActivity(), "cohort_name", ""));
    }

    /**
     * Needs bindViews to have run first, because every field used here is assigned there; it also
     * fills the header, so the profile shows as soon as onCreateView returns.
     */
    private void bindClickListeners() {
        homeItem.setOnClickListener(this);
        questionBankItem.setOnClickListener(this);
        learningRecordItem.setOnClickListener(this);
        classmateItem.setOnClickListener(this);
        questionItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);
        lexuequanItem.setOnClickListener(this);

        loadUserInfo();
        avatarView.setOnClickListener(this);
    }

    /**
     * Every size goes through ScreenUtils.scaleToScreen, and text sizes are applied with
     * COMPLEX_UNIT_PX, so the scaled numbers are used as raw pixels with no further density
     * scaling. The layout params are changed in place without setLayoutParams; this takes effect
     * because the method runs from onCreateView, before the first layout pass reads them.
     */
    private void adjustLayoutSizes() {
        // The casts assume profileLayout sits in a LinearLayout and the avatar and each icon sit
        // in a RelativeLayout; a different parent in fragment_left_layout would throw
        // ClassCastException here.
        LinearLayout.LayoutParams profileParams = (LinearLayout.LayoutParams) profileLayout.getLayoutParams();
        profileParams.leftMargin = ScreenUtils.scaleToScreen(60);

        RelativeLayout.LayoutParams avatarParams = (RelativeLayout.LayoutParams) avatarView.getLayoutParams();
        avatarParams.width = ScreenUtils.scaleToScreen(200);
        avatarParams.height = ScreenUtils.scaleToScreen(200);
        avatarParams.topMargin = ScreenUtils.scaleToScreen(15);
        avatarParams.bottomMargin = ScreenUtils.scaleToScreen(15);
        avatarParams.leftMargin = ScreenUtils.scaleToScreen(15);
        avatarParams.rightMargin = ScreenUtils.scaleToScreen(15);

        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(45));
        wechatView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(32));
        classView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(32));

        // Each of the seven rows gets the same values, icon 60 by 60 and label text 40 before
        // scaling, with iconParams reused for each row.
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams)homeIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        homeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        iconParams = (RelativeLayout.LayoutParams)questionBankIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        questionBankLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        iconParams = (RelativeLayout.LayoutParams)learningRecordIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        learningRecordLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        iconParams = (RelativeLayout.LayoutParams)classmateIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        classmateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        iconParams = (RelativeLayout.LayoutParams)questionIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        questionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        iconParams = (RelativeLayout.LayoutParams)lexuequanIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        lexuequanLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));

        iconParams = (RelativeLayout.LayoutParams)settingIcon.getLayoutParams();
        iconParams.width = ScreenUtils.scaleToScreen(60);
        iconParams.height = ScreenUtils.scaleToScreen(60);
        settingLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.scaleToScreen(40));
    }

    /**
     * EventBus delivers on the main thread, so the header views can be updated directly; any other
     * location value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void helloEventBus(MessageEvent message) {
        // both event locations refresh the profile header
        if (message.getLocation() == 11) {
            loadUserInfo();
        }else if (message.getLocation() == 12) {
            loadUserInfo();
        }
    }

    /**
     * Dispatches on view id; the home row reaches break with no action, and ids not listed are
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_item:

                break;
            case R.id.question_bank_item:
                // The question bank row shows a short toast instead of opening a screen.
                Toast.makeText(getContext(), "我的题库正在建设中", Toast.LENGTH_SHORT).show();
                break;
            case R.id.learning_record_item:
                startActivity(new Intent(getActivity(), LearningRecordActivity.class));
                break;
            case R.id.classmate_item:
                startActivity(new Intent(getActivity(), MyClassmateActivity.class));
                break;
            case R.id.question_item:
                startActivity(new Intent(getActivity(), NewMyQuestionActivity.class));
                break;
            case R.id.setting_item:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.lexuequan_item:
                startActivity(new Intent(getActivity(), LeXueQuanActivity2.class));
                break;
            // Tapping the avatar opens PersonActivity.
            case R.id.avatar:
                startActivity(new Intent(getActivity(), PersonActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_ attributes from the XML
        // are not applied.
        rootView = inflater.inflate(R.layout.fragment_left_layout, null);
        // The check matters because onCreateView can run again on the same instance while it is
        // still registered, since unregistering waits for onDestroy; registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // bindViews must come before bindClickListeners, which uses the fields it assigns.
        bindViews(rootView);
        bindClickListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; after this no MessageEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Looks up each view by id inside rootView; an id missing from the layout leaves its field
     * null, which fails later when that field is used.
     */
    private void bindViews(View rootView) {
        avatarView = rootView.findViewById(R.id.avatar);
        nameView = rootView.findViewById(R.id.name);
        wechatView = rootView.findViewById(R.id.wechat);
        classView = rootView.findViewById(R.id.classname);
        profileLayout = rootView.findViewById(R.id.profile_layout);

        homeItem = rootView.findViewById(R.id.home_item);
        homeIcon = rootView.findViewById(R.id.home_icon);
        homeLabel = rootView.findViewById(R.id.home_label);

        questionBankItem = rootView.findViewById(R.id.question_bank_item);
        questionBankIcon = rootView.findViewById(R.id.question_bank_icon);
        questionBankLabel = rootView.findViewById(R.id.question_bank_label);

        learningRecordItem = rootView.findViewById(R.id.learning_record_item);
        learningRecordIcon = rootView.findViewById(R.id.learning_record_icon);
        learningRecordLabel = rootView.findViewById(R.id.learning_record_label);

        classmateItem = rootView.findViewById(R.id.classmate_item);
        classmateIcon = rootView.findViewById(R.id.classmate_icon);
        classmateLabel = rootView.findViewById(R.id.classmate_label);

        questionItem = rootView.findViewById(R.id.question_item);
        questionIcon = rootView.findViewById(R.id.question_icon);
        questionLabel = rootView.findViewById(R.id.question_label);

        lexuequanItem = rootView.findViewById(R.id.lexuequan_item);
        lexuequanIcon = rootView.findViewById(R.id.lexuequan_icon);
        lexuequanLabel = rootView.findViewById(R.id.lexuequan_label);

        settingItem = rootView.findViewById(R.id.setting_item);
        settingIcon = rootView.findViewById(R.id.setting_icon);
        settingLabel = rootView.findViewById(R.id.setting_label);

        // Runs last so that every view it resizes has already been assigned.
        adjustLayoutSizes();
    }
}
