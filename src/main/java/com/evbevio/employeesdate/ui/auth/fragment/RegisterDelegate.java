/*
 * Runs the registration form on top of a RegisterFragment, whose sms, register and config methods
 * do the requests. Typing a mobile number enables the send-code button. Submitting checks the
 * fields in order before handing mobile, code, password and TYPE_MOBILE to the fragment.
 * refreshGetCodeView starts a countdown on the send-code button. timeCount is shared with the text
 * watcher, so typing can enable the button only while timeCount is back at 60. setCompanyInfo and
 * setRegisterTip update the screen with a chosen company and a required popup.
 */
package com.evbevio.employeesdate.ui.auth.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.evbevio.employeesdate.R;
import com.evbevio.employeesdate.api.bean.CompanyInfo;
import com.evbevio.employeesdate.api.bean.PopupItem;
import com.evbevio.employeesdate.base.framework.NoTitleBarDelegate;
import com.evbevio.employeesdate.ui.auth.CodeRegisterActivity;
import com.evbevio.employeesdate.ui.widget.dialog.ShowTipDialog;
import com.evbevio.employeesdate.util.TextChangedListener;

public class RegisterDelegate extends NoTitleBarDelegate {

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.ll_container_mobile)
	LinearLayout llContainerMobile;

	@BindView(R.id.et_mobile)
	EditText etMobile;

	@BindView(R.id.et_code)
	EditText etCode;

	@BindView(R.id.tv_send_code)
	TextView tvSendCode;

	@BindView(R.id.et_login_password)
	EditText etLoginPassword;

	@BindView(R.id.et_sure_password)
	EditText etSurePassword;

	@BindView(R.id.iv_check)
	ImageView ivCheck;

	@BindView(R.id.ll_register_root)
	LinearLayout ll_register_root;

	@BindView(R.id.ll_company_name)
	LinearLayout ll_company_name;

	@BindView(R.id.et_company_name)
	EditText et_company_name;

	//注册类型
	public static String TYPE_MOBILE = "phone";

	private CompanyInfo mSelectCompany;
	/**
	 * Records which link started the latest config() request: true for the agreement, false for
	 * privacy.
	 */
	boolean isAgreement = false;
	/**
	 * Set only in setRegisterTip, and only for a popup that was required and shown.
	 */
	private PopupItem popupItem;


	@Override
	public void initWidget(Bundle savedInstanceState) {
		super.initWidget(savedInstanceState);
		ll_register_root.setBackgroundResource(R.mipmap.bg_login_register);
		tvTitle.setText("注册");
		llContainerMobile.setVisibility(View.VISIBLE);
		//默认不选中
		ivCheck.setSelected(false);

		//输入手机号,获取验证码可点击
		etMobile.addTextChangedListener(new TextChangedListener() {
			@Override
			public void afterTextChanged(Editable editable) {
				// Any non-empty text enables the send-code button, unless a countdown runs. The
				// number format is not checked here.
				if (!TextUtils.isEmpty(etMobile.getText().toString()) && timeCount == 60) {
					tvSendCode.setEnabled(true);
				} else {
					tvSendCode.setEnabled(false);
				}
			}
		});
	}


	/**
	 * One handler for all eight bound views, chosen by id; any other id falls through and does
	 * nothing.
	 */
	@OnClick({R.id.iv_left_back, R.id.tv_send_code, R.id.tv_register_login, R.id.register_button, R.id.tv_agreement, R.id.tv_privacy, R.id.iv_check, R.id.ll_register_code})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_left_back:
				getActivity().finish();
				break;
			case R.id.tv_send_code:
				// Only an empty number is rejected here. The countdown is not started by this tap;
				// it starts through refreshGetCodeView.
				String mobile = etMobile.getText().toString();
				if (TextUtils.isEmpty(mobile)) {
					ShowTipDialog.show((FragmentActivity) getActivity(), "请输入手机号");
					return;
				}
				((RegisterFragment) getFragment()).sms(mobile, "2");
				break;
			// Like the back arrow, the login link just closes the activity.
			case R.id.tv_register_login:
				getActivity().finish();
				break;
			case R.id.register_button:
				// Checks run in order: code, password, confirmation, their match, agreement. The
				// first failure shows its tip and returns, so one tap shows at most one tip.
				String code = etCode.getText().toString();
				String pwd = etLoginPassword.getText().toString();
				String surePwd = etSurePassword.getText().toString();

				if (TextUtils.isEmpty(code)) {
					ShowTipDialog.show((FragmentActivity) getActivity(), "请输入验证码");
					return;
				}
				if (TextUtils.isEmpty(pwd)) {
					ShowTipDialog.show((FragmentActivity) getActivity(), "请输入密码");
					return;
				}
				if (TextUtils.isEmpty(surePwd)) {
					ShowTipDialog.show((FragmentActivity) getActivity(), "请输入确认密码");
					return;
				}
				// Compared only after both fields are known to be non-empty, as an exact,
				// case-sensitive String match.
				if (!pwd.equals(surePwd)) {
					ShowTipDialog.show((FragmentActivity) getActivity(), "两次输入的密码不一致");
					return;
				}
				// ivCheck's selected state is the acceptance flag; each tap on iv_check flips it.
				if (!ivCheck.isSelected()) {
					ShowTipDialog.show((FragmentActivity) getActivity(), "请阅读并接受《用户协议》和《隐私政策》");
					return;
				}
				((RegisterFragment) getFragment()).register(etMobile.getText().toString(), code, pwd, TYPE_MOBILE);
				break;
			case R.id.tv_agreement:
				isAgreement = true;
				((RegisterFragment) getFragment()).config();
				break;
			case R.id.tv_privacy:
				isAgreement = false;
				((RegisterFragment) getFragment()).config();
				break;
			case R.id.iv_check:
				ivCheck.setSelected(!ivCheck.isSelected());
				break;
			// The code-register screen replaces this one, so going back does not return to this
			// form.
			case R.id.ll_register_code:
				CodeRegisterActivity.start(getActivity());
				getActivity().finish();
				break;
		}
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_register;
	}


	/**
	 * Created with no Looper argument, so it runs timeRun on the thread that built the delegate.
	 */
	private Handler timeHandler = new Handler();
	/**
	 * 60 means idle; the text watcher and timeRun both rely on this value.
	 */
	private int timeCount = 60;
	/**
	 * Each tick shows timeCount, decrements it and schedules the next tick one second later.
	 * Started at 60, the first tick shows "60s". The 60th tick, about 59 s later, sets "1s" and
	 * drops the count to 0, then resets at once. So "1s" is never seen, and the button returns
	 * enabled with timeCount back at 60. Posting before the check matters, because removeCallbacks
	 * then cancels that just-posted tick.
	 */
	private Runnable timeRun = new Runnable() {
		@Override
		public void run() {
			tvSendCode.setText(timeCount + "s");
			timeCount--;
			tvSendCode.setSelected(false);
			tvSendCode.setEnabled(false);
			timeHandler.postDelayed(timeRun, 1000);
			if (timeCount <= 0) {
				timeHandler.removeCallbacks(timeRun);
				tvSendCode.setText(getString(R.string.auth_send_code));
				tvSendCode.setSelected(true);
				tvSendCode.setEnabled(true);
				timeCount = 60;
			}
		}
	};

	/**
	 * Runs the first tick at once rather than after a second.
	 */
	public void refreshGetCodeView() {
		timeHandler.post(timeRun);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any pending tick so it cannot update tvSendCode after the delegate is destroyed.
		timeHandler.removeCallbacks(timeRun);
	}

	//选择好的公司
	public void setCompanyInfo(CompanyInfo info) {
		// A null info is ignored, leaving any earlier company shown.
		if (info == null) {
			return;
		}
		// TextUtils.isEmpty treats null and "" alike, so either hides the company row.
		ll_company_name.setVisibility(TextUtils.isEmpty(info.getCompanyName()) ? View.GONE : View.VISIBLE);
		et_company_name.setText(info.getCompanyName());
	}

	//判断是否提示弹框
	public void setRegisterTip(PopupItem popupItem) {
		//不提示
		if (!popupItem.getRequired()) {
			return;
		}
		// A non-required popup returns above and leaves the earlier popupItem in place.
		this.popupItem= popupItem;
		ShowTipDialog.show((FragmentActivity) getActivity(), popupItem.getTitle(), popupItem.getDesp());
	}
}
