/*
 * Bridges a Unity game to an ad library reached through Init. A singleton takes calls from script,
 * runs the work on the activity's UI thread, and reports video and full-screen results by
 * messaging the Unity object "AdFlyHiSDK". init must run first, because it stores the orientation
 * and creates the shared static Init that every other method dereferences; before then, onResume,
 * IsPlayable and the rest throw a NullPointerException. Play and show calls check readiness first
 * and pass the caller's callback name through to the result message.
 */
package DalreRel;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import yw.mz.game.b.Init;

public class DalreRel_2
{
	/**
	 * Set on the first instance() call and reused by every later call.
	 */
	private static DalreRel_2 _instance = null;
	
	/**
	 * Orientation given to init and passed unchanged to each playVideo call.
	 */
	public static int _oritation;
	
	static Init init = null;

	public Activity _app;
	
	static public DalreRel_2 instance() 
	{
		if (null == _instance)
		{
			_instance = new DalreRel_2();
	    }
	    return _instance;
	}
	
	/**
	 * The fallback _app is returned only when reading the Unity field throws; a null
	 * currentActivity is returned as is.
	 */
	private Activity getActivity()
	{
		try
		{
			return UnityPlayer.currentActivity;
		}
		catch (Exception ex)
		{
			Log.i("DalreRel", "error getting currentActivity: " + ex.getMessage());
		}
		return _app;
	}
	
	private void UnitySendMessage(String callBackFunction, String message)
	{
		// Success callbacks pass null, so Unity receives "" for success and the library's message
		// for failure.
		if (null == message)
		{
			message = "";
		}
		try
		{
			Log.i("DalreRel","Callback to Unity,game object name:AdFlyHiSDK,callback function:"+callBackFunction+",param of function:"+message);
			UnityPlayer.UnitySendMessage("AdFlyHiSDK", callBackFunction, message);
		}
		catch (Exception ex)
		{
			Log.i("DalreRel", "UnitySendMessage: AdFlyHiSDK, " + callBackFunction + ", " + message);
		}
	}
	
	/***
	 * init广告资源
	 */
	public void init(final String appkey, final String channelID,final int oritation)
	{
		// Initialization runs on the UI thread, so init stays null until this runnable executes,
		// even after init() has returned.
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				_oritation=oritation;

				init = Init.getInstance(getActivity());
				init.initialization(appkey, channelID);
				// onResume runs once right after initialization. Each preload then posts its own
				// runnable, so those runs start only after this one finishes.
				onResume();

				//预加载视频资源
				Log.i("DalreRel","preloadingVideos");
				PreloadVideos();
				//预加载插屏资源
				Log.i("DalreRel","preloadingQP");
				PreloadQP();
			}
		});
		
	}
	//回调生命周期
	public void onResume(){

	    init.onResume();
	}
	public void onDestroy(){

	    init.onDestroy();
	}

	/***
	 * 视频是否加载成功
	 */
	public boolean IsPlayable(){
	// Reads readiness directly on the calling thread, with no switch to the UI thread.
	return init.isPlayAble();
	}

	/***
	 * 预加载视频资源
	 */
	public void PreloadVideos()
	{
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				init.preloadingVidos();
			}
		});
	}

	/***
	 * 展示视频
     */
	public void PlayVideo(final String callBackName){
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// When no video is loaded, the request is only logged and no callback is sent, so
				// Unity gets no reply.
				if(IsPlayable()){
					
					Log.i("DalreRel","Begin Play Video");
					
					init.playVideo(new Init.IPlayBack() {

						@Override
						public void Suc() {
							
							Log.i("DalreRel","Play video success,call the callback function name:"+callBackName);
							UnitySendMessage(callBackName, null);
						}
						
						@Override
						public void Fail(String msg) {
							
							Log.i("DalreRel","Play video fail,call the callback function name:"+callBackName);
							UnitySendMessage(callBackName, msg);
						}

                    },_oritation);
				}else{
					
					Log.i("DalreRel","Video is not loaded");
				}
				
			}
		});
	}

	/***
	 * 预加载插屏资源
	 */
	public void PreloadQP(){
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {

				init.preloadingQP();
			}
		});
	}

	/***
	 * 插屏是否加载成功
     */
	public boolean IsPlayableQP(){
		return init.isShowAbleQP();
	}

	/**
	 * 展示插屏
     */
	public void ShowQP(final String callBackName){

		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				// As with video, no callback is sent when the full-screen ad is not ready.
				if(IsPlayableQP()){

					Log.i("DalreRel","Begin show fullscreen ad");

					// The same callback name receives "" on success or the failure message, as in
					// PlayVideo.
					init.showQP(getActivity(),new Init.IPlayBack() {

						@Override
						public void Suc() {

							Log.i("DalreRel","Play video success,call the callback function name:"+callBackName);
							UnitySendMessage(callBackName, null);
                        }

						@Override
						public void Fail(String msg) {

							Log.i("DalreRel","Play video fail,call the callback function name:"+callBackName);
							UnitySendMessage(callBackName, msg);
						}

                	});

				}

			}
		});
	}

}
