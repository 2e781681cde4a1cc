/*
 * Walks the two-step password recovery: step one takes the user name, step two picks phone or
 * email, requests a code that the test server records, and checks the code and ID card before the
 * reset; codes and passwords are read straight from the server's data.
 */
package com.zalridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ForgetPasswordTest extends JobTestBase {
	/**
	 * An 18-digit ID card that passes the screen's checks; the new password is its last six
	 * digits, as the login at the end shows.
	 */
	private static final String ID_CARD = "510107200405120112";

	private ForgetPwdAty2 openStep2() {
		LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
		click(login, R.id.login_btn_fgt_pass);
		ForgetPwdAty step1 = next(login, ForgetPwdAty.class);
		type(step1, R.id.setting_changename_et_name, "student");
		click(step1, R.id.setting_changename_btn_sure);
		return next(step1, ForgetPwdAty2.class);
	}

	/** Asks for a code, which the screen does not show, and reads it where it went: the server's inbox of to. */
	private String requestCode(ForgetPwdAty2 step2, String to) {
		// Cleared first so waitForToast cannot match a toast from an earlier request.
		ShadowToast.reset();
		click(step2, R.id.resume_tv_verificationcode);
		waitForToast("验证码已发送");
		synchronized (server.data()) {
			// codes is keyed by the destination each code was sent to.
			return server.data().getAsJsonObject("codes").get(to).getAsString();
		}
	}

	@Test
	public void resetByPhoneCodeAndIdCardThenTheNewPasswordLogsIn() {
		ForgetPwdAty2 step2 = openStep2();
		// The second test shows that one tap switches to phone recovery, so the code goes to the
		// phone.
		click(step2, R.id.resume_tv_methods);
		String code = requestCode(step2, "13800000001");
		type(step2, R.id.resume_et_inputverificationcode, code);
		type(step2, R.id.resume_et_idcard, ID_CARD);
		click(step2, R.id.resume_btn_forgetpwd_commit);
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.forgetpwd_dialog_confirm).performClick();
		// After the reset the old password is refused and the new one logs in.
		tryLogin("student", "123456");
		waitForToast("用户名密码错误");
		login("student", ID_CARD.substring(12));
	}

	@Test
	public void secondStepMasksTheAddressAndChecksCodeAndIdCard() {
		ForgetPwdAty2 step2 = openStep2();
		TextView shown = step2.findViewById(R.id.resume_tv_show);
		click(step2, R.id.resume_tv_methods);
		// The phone keeps its first three and last four digits around four stars; the email keeps
		// its first letter and everything from its fifth character on.
		assertEquals("138****0001", shown.getText().toString());
		assertEquals("邮箱找回", ((TextView) step2.findViewById(R.id.resume_tv_methods)).getText().toString());
		click(step2, R.id.resume_tv_methods);
		assertEquals("z***gsan@example.com", shown.getText().toString());
		// Local checks run in order: empty code, code not matching one requested, empty ID card,
		// malformed ID card, and each stops at its toast.
		click(step2, R.id.resume_btn_forgetpwd_commit);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.resume_et_inputverificationcode, "123456");
		click(step2, R.id.resume_btn_forgetpwd_commit); // no code asked for yet
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		String code = requestCode(step2, "zhangsan@example.com");
		type(step2, R.id.resume_et_inputverificationcode, code);
		click(step2, R.id.resume_btn_forgetpwd_commit);
		assertEquals("请输入身份证号码", ShadowToast.getTextOfLatestToast());
		// A birth date with month 13 and day 32 is rejected, and so, in the next case, is a wrong
		// final check digit.
		type(step2, R.id.resume_et_idcard, "510107200413320112");
		click(step2, R.id.resume_btn_forgetpwd_commit);
		assertEquals("身份证格式错误", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.resume_et_idcard, "510107200405120113");
		click(step2, R.id.resume_btn_forgetpwd_commit);
		assertEquals("身份证格式错误", ShadowToast.getTextOfLatestToast());
		type(step2, R.id.resume_et_idcard, ID_CARD);
		// A code with one extra digit is refused by the server, so the first user's password is
		// unchanged and no dialog or next screen appears.
		type(step2, R.id.resume_et_inputverificationcode, code + "9");
		click(step2, R.id.resume_btn_forgetpwd_commit); // the server checks the code
		waitForToast("重置密码失败");
		assertEquals("123456", server.data().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
		assertTrue(ShadowDialog.getLatestDialog() == null);
		assertEquals(null, shadowOf(step2).getNextStartedActivity());
	}
}
