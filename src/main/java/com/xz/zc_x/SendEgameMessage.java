/*
 * Starts paid SMS purchases through the SMS class and turns each result callback into a call to
 * the game view's buyJudgment. sendMsg hands a fee name to SMS.checkFee; smsOK, smsCancel and
 * smsFail later receive a fee name and compare it against the known names. A success passes true
 * and a cancel or failure passes false, with the same item code in each case. Timestamped requests
 * store their timestamp in feetime, which the callbacks must see unchanged to match.
 */
package com.xz.zc_x;

import android.util.Log;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class SendEgameMessage implements SMSListener {
  
	ZCActivity  fatheractivity;
	GameView_new gameview;
	public String activateGame="activateGame";//激活游戏
	/**
	 * Set by each timestamped sendMsg and read by every callback to rebuild the expected fee name,
	 * so a newer timestamped request replaces it and callbacks for the older name match nothing.
	 */
	public long feetime = 0;
	public String buyPackage="buyPackage";//购买大礼包
	public String buyfangdajing="buyfangdajing";//购买放大镜
	public String buyshizhong="buyshizhong";//购买时钟
	public String buyTS="buyTS";//购买提示
	public String buyXL="buyXL";//购买星星
	public SendEgameMessage(ZCActivity context,GameView_new gameview){
		fatheractivity=context;
		this.gameview=gameview;
	}
	
	public void sendMsg(String methodPointcode,String pointcode,String message189,String message100,boolean isaddtime){//isaddtime时间戳标记
		Log.i("计费", "跳转到计费");
		// With a timestamp, for example feetime 12345 and methodPointcode "buyTS", the fee name
		// becomes "buyTS12345", which smsOK later matches to item code 4.
		if(isaddtime){
		feetime=System.currentTimeMillis();
		String methodPointcode10=methodPointcode+feetime;
	    Log.i("result", "feNamer==="+methodPointcode10);
		SMS.checkFee(methodPointcode10,fatheractivity,this,pointcode,message189,message100);
		}else{
	    // Without a timestamp the name is passed unchanged, and a true result from checkFee only
	    // shows a short toast.
	    if(SMS.checkFee(methodPointcode,fatheractivity,this,pointcode,message189,message100))
	    {
	    	Toast.makeText(fatheractivity, "已计过费，直接进入关卡", Toast.LENGTH_SHORT).show();
	    }
		}
	}
	
	@Override
	public void smsCancel(String feeName, int error) {
		// Item codes are 2 for buyfangdajing, 3 for buyshizhong, 4 for buyTS, 5 for buyPackage, 6
		// for activateGame and 7 for buyXL, and the same codes appear in all three callbacks; a
		// fee name matching none is ignored.
		if (feeName.equals(new StringBuilder(buyfangdajing).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(2, false);
		} else if (feeName.equals(new StringBuilder(buyshizhong)
				.append(feetime).toString().toString())) {
			this.gameview.buyJudgment(3, false);
		} else if (feeName.equals(new StringBuilder(buyTS).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(4, false);
		}else if(feeName.equals(activateGame.toString())){
			this.gameview.buyJudgment(6, false);
		} else if (feeName.equals(new StringBuilder(buyPackage).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(5, false);
		}else if (feeName.equals(new StringBuilder(buyXL).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(7, false);
		}
	}

	@Override
	public void smsFail(String feeName, int error) {
		if (feeName.equals(new StringBuilder(buyfangdajing).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(2, false);
		} else if (feeName.equals(new StringBuilder(buyshizhong)
				.append(feetime).toString().toString())) {
			this.gameview.buyJudgment(3, false);
		} else if (feeName.equals(new StringBuilder(buyTS).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(4, false);
		}else if(feeName.equals(activateGame.toString())){
			this.gameview.buyJudgment(6, false);
		} else if (feeName.equals(new StringBuilder(buyPackage).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(5, false);
		}else if (feeName.equals(new StringBuilder(buyXL).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(7, false);
		}
	}

	@Override
	public void smsOK( String feeName ) {
		Log.i("result", "feeName==="+feeName);
		
		if (feeName.equals(new StringBuilder(buyfangdajing).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(2, true);			
		} else if (feeName.equals(new StringBuilder(buyshizhong)
				.append(feetime).toString().toString())) {
			this.gameview.buyJudgment(3, true);
		} else if (feeName.equals(new StringBuilder(buyTS).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(4, true);
		}else if(feeName.equals(activateGame.toString())){
			this.gameview.buyJudgment(6, true);
		} else if (feeName.equals(new StringBuilder(buyPackage).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(5, true);
		}else if (feeName.equals(new StringBuilder(buyXL).append(feetime)
				.toString().toString())) {
			this.gameview.buyJudgment(7, true);
		}
	}
	
}
