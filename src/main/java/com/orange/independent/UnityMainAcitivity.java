/*
 * Hosts a Unity game. On creation it reads the game's identity from string resources, builds the
 * exit and progress dialogs, registers with the application and starts a login. The login callback
 * either launches the game or blocks with a missing-resource alert. The game is started and
 * cleared by messages sent to the Unity object "Main Camera". checkExpansion must run before
 * startGame, because the expansion path it stores is appended to the start message. Other public
 * methods turn purchase requests and results, ad and share requests and asset reads into dialogs,
 * application calls or byte arrays.
 */
package com.orange.independent;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.orange.player.MyApplication;
import com.orange.player.a.c;
import com.orange.player.a.d;

import java.io.IOException;
import java.io.InputStream;

import main.opalyer.business.a_2;
import main.opalyer.business.b_2;
import main.opalyer.e.a.f;

public class UnityMainAcitivity extends UnityPlayerActivity {

	Context mContext = null;
	AlertDialog exitDialog; //关闭提示框
	ProgressDialog progressDialog;
	String flowerMun = "0";

	private boolean isPay = false;
	private c initFinishListener;
	
	private b_2 aDs;
	
	/**
	 * Handles the login result on the UI thread because it builds and shows dialogs. It stores
	 * parameter.b in MyApplication.d before calling startGame, which puts that value into the
	 * sdcard path sent to Unity.
	 */
	private c finishListener = new c(){
		
		@Override
		public void loginStatus(d parameter) {
			runOnUiThread(new Runnable(){
				@Override
				public void run() {
					MyApplication.d = parameter.b;
					main.opalyer.c.b.a_2.a(mContext,"登陆成功，启动游戏");
										
					if(checkExpansion()){
						startGame(parameter);
					}else{
						// Without an expansion path this alert cannot be dismissed by back or an
						// outside touch, so the only way out is its button, which calls the
						// application's b().
						AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("游戏异常").setMessage("游戏资源缺失，请您重新下载该游戏").setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								((MyApplication)getApplicationContext()).b();
							}
						}).create();
						dialog.setCancelable(false);
						dialog.show();
					}
					
				}
			});
			
		}
	};
	
	/**
	 * Ending a game forwards its pid to the ClearGame handler in Unity; undoClear does nothing.
	 */
	com.orange.player.a.b_2 listener = new com.orange.player.a.b_2(){
		// 结束游戏，清除当前游戏内容
		@Override
		public void clear(String pid) {
			com.unity3d.player.UnityPlayer.UnitySendMessage("Main Camera",
					"ClearGame", pid);	
		}
		@Override
		public void undoClear() {
		}
	};
	
	String gameEXtPathString;
	private a_2 gameInfo;
	private String language = "0";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		InitDate();
		
		InitDialog();
		((MyApplication)getApplicationContext()).a(this);
		// Sets MyApplication.a to this activity; userGoToPayBuyUnity later passes it to the
		// application's purchase call.
		MyApplication.a = mContext;
		login();
	}

	/**
	 * Builds the storage path as external storage + "/AvgOrangeNewAloneFlower/" + the gameId
	 * string, stores it in f.a and passes it into gameInfo with the other resource strings. The
	 * gameId resource is read twice: once for MyApplication.f_3 and once as gameExtPath.
	 */
	private void InitDate() {
		// 读取资源xml中的游戏信息
		Resources resources = getResources();
		MyApplication.f_3 = resources.getString(R.string.小狐狸花儿_gameId);
		MyApplication.g = resources.getString(R.string.小狐狸花儿_updateId);

		String gameName = resources.getString(R.string.小狐狸花儿_name);
		String gameAuth = resources.getString(R.string.小狐狸花儿_auth);
		String gameExtPath = resources.getString(R.string.小狐狸花儿_gameId);
		
		String gameExtPath1 = Environment.getExternalStorageDirectory() + "/AvgOrangeNewAloneFlower/";
		
		f.a = gameExtPath1+gameExtPath;

		gameInfo = new a_2(gameName, "", "", gameAuth, gameExtPath, f.a);
	}

	/*
	 * 用户登陆
	 */
	private void login(){
		// finishListener is the object that receives loginStatus and decides whether the game
		// starts.
		initFinishListener = new main.opalyer.business.c(gameInfo, mContext).a(finishListener);
	}
	
	
	/*
	 * 调用unity方法，传递参数启动游戏
	 */
	public void startGame(final String game_id, final int game_type,
			final boolean online_function, final String game_name,
			final String game_writer, final String game_version,
			final String game_describe, final int game_width,
			final int game_height, final boolean charge_function,
			final String sdcard_path, final boolean lock_screen,
			final int key_board) {

		// Joins the fields with "|" in an order that differs from the parameter order: lock_screen
		// and key_board come before sdcard_path, and language and gameEXtPathString are appended
		// last. With the values from startGame(d), the tail reads
		// "...|960|540|<charge>|false|0|<sdcard>|0|<extPath>".
		com.unity3d.player.UnityPlayer.UnitySendMessage("Main Camera",
				"StartGame", new StringBuilder(String.valueOf(game_id))
						.append("|").append(game_type).append("|")
						.append(online_function).append("|").append(game_name)
						.append("|").append(game_writer).append("|")
						.append(game_version).append("|").append(game_describe)
						.append("|").append(game_width).append("|")
						.append(game_height).append("|")
						.append(charge_function).append("|")
						.append(lock_screen).append("|").append(key_board)
						.append("|").append(sdcard_path).append("|")
						.append(language).append("|").append(gameEXtPathString)
						.toString());
	}
	public void startGame(d info){
		// aDs is created only here, so UnityToAndRoidAD needs a started game first. The game is
		// sized 960x540, and charge_function is true only when gameInfo.b is non-empty.
		aDs = new b_2();
		startGame(gameInfo.a, info.c, true, gameInfo.b, gameInfo.d,
				 gameInfo.c, gameInfo.e, 960, 540,
				gameInfo.b.length() > 0,
				 gameInfo.f+"/"+MyApplication.d,
				 false, 0);
	}
	/**
	 * unity充值购买鲜花
	 */
	public void userGoToPayBuyUnity(final String flowerMun){
		Log.d("DSDS", "userGoToPayBuyUnity"+flowerMun);
		main.opalyer.c.b.a_2.a(mContext, "购买鲜花");
		// The progress dialog opens before the purchase is posted and is not cancelled in this
		// method.
		showProgressDialog("创建订单中...");
		this.flowerMun = flowerMun;
		runOnUiThread(new Runnable(){
			@Override
			public void run() {			
				((MyApplication)getApplicationContext()).a(Integer.valueOf(flowerMun),MyApplication.a,mContext);
			}		
		});
	}
	public void UnityToAndRoidShare(){

		runOnUiThread(new Runnable(){
			@Override
			public void run() {
			
				main.opalyer.c.b.a_2.a(mContext, "分享");				
			}
			
		});
		
	}
	public void UnityToAndRoidAD(){
		aDs.a();
	}
	private int payResType = 0;
	//用户完成购买鲜花
	public String userPayOverForUnity(String str){
		isPay = true;
		Log.d("DSDS", "userPayOverForUnity"+str);
		// Only the exact string "0" counts as failure; any other value, including null, is treated
		// as success. The raw string is forwarded to Unity unchanged.
		if("0".equals(str)){ //false
			main.opalyer.c.b.a_2.a(mContext, "购买鲜花失败");
			payResType = PayResultDialog.TYPE_FAIL;
		}else{ //true
			main.opalyer.c.b.a_2.a(mContext, "购买鲜花成功");
			payResType = PayResultDialog.TYPE_SUCCESS;	
		}		
		com.unity3d.player.UnityPlayer.UnitySendMessage("Main Camera",
				"userPayOverForUnity", str);
		// The Runnable reads the payResType field when it runs, not when it is posted; the method
		// itself returns null.
		runOnUiThread(new Runnable(){
			public void run() {
				new PayResultDialog(mContext, payResType).show();
			}
		});

		return null;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back only shows the exit dialog; the activity finishes only from its confirm button.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回键
			exitGame();
			handled = false;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	private void InitDialog() {
		//按返回键时弹出的退出对话框
		exitDialog =new AlertDialog.Builder(this)
		.setTitle("是否退出本作品？")
		.setPositiveButton("确定", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
			}
		}).create();
		
		// The progress dialog can be dismissed with back but not by touching outside it.
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
	}
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		main.opalyer.c.b.a_2.b(this);
	}

	@Override
	protected void onPause() {
		main.opalyer.c.b.a_2.a(this);
		super.onPause();
	}
    /**
     * Shows the exit dialog only if InitDialog has already created it.
     */
    final void exitGame(){
        if(exitDialog != null) {
            exitDialog.show();
        }
    }
	
	/**
	 * 检查拓展包
	 */
	public boolean checkExpansion() {
		boolean isHaveExp = false;
		
		// 获取拓展包路径
		String[] expPath = main.opalyer.e.b_2.a(this, 3, 0);
		// Only a non-null array whose first entry is non-empty counts. Otherwise gameEXtPathString
		// keeps its previous value and false is returned.
		if (null != expPath && expPath.length > 0 && !TextUtils.isEmpty(expPath[0])) {
			gameEXtPathString = expPath[0];
			isHaveExp = true;
		}
		return isHaveExp;
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// When no helper is available, the result is dropped without reaching
		// super.onActivityResult.
		if(main.opalyer.business.a.a_2.a().c() == null){
			
		}
		else{
	        Log.d("DSDS", "onActivityResult:"+resultCode);
	        // Pass on the activity result to the helper for handling
	        if (!main.opalyer.business.a.a_2.a().c().a(requestCode, resultCode, data)) {
	            // not handled, so handle it ourselves
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        else {
	            Log.d("DSDS", "onActivityResult handled by IABUtil.");
	        }
	    }
    }
	
	public void showProgressDialog(final String msg) {
		runOnUiThread(new Runnable() {
			public void run() {
				// A dialog that is already showing keeps its old message; msg is applied only when
				// the dialog opens.
				if (!progressDialog.isShowing()) {
					progressDialog.setMessage(msg);
					progressDialog.show();
				}
			}
		});
	}

	public void cancelProgressDialog() {
		runOnUiThread(new Runnable() {
			public void run() {
				if (progressDialog.isShowing()) {
					progressDialog.cancel();
				}
			}
		});
	}
	
	/**
	 * Only paths containing "assets" are read, and the asset name is the last piece after
	 * splitting on "assets/", so "x/assets/data/a.bin" opens "data/a.bin". The buffer is sized by
	 * available() and filled until it is full or read returns no more. A non-asset path gives an
	 * empty array, and an IOException returns the buffer as it stood.
	 */
	public byte[] getFileBytes(String path) {
		byte[] buffer = new byte[0];
		if (path.contains("assets")) {
			String[] ss = path.split("assets/");
			InputStream fis;
			try {
				Log.d("DSDS", "getFileBytes:" + path);
				fis = getAssets().open(ss[ss.length - 1]);
				buffer = new byte[fis.available()];
				int n = 0, read;
				while (n < buffer.length && (read = fis.read(buffer, n, buffer.length - n)) > 0) {
					n += read;
				}
				fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return buffer;
	}
	
}
