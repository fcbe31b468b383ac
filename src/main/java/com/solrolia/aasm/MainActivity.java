/*
 * Hosts the web app in a Cordova activity, moving itself to the background at start when asked,
 * and replaces the hardware back key with a JavaScript snippet run in the page. The snippet checks
 * the active view: two views switch the bottom toolbar to its first item, home exits the app, and
 * any other view calls the controller's goBack.
 */
package com.solrolia.aasm;

import android.os.Bundle;
import android.view.KeyEvent;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity {

	/**
	 * Event time of the last back press that was acted on; starting at 0 lets the first press
	 * through.
	 */
	private
	long lastBackEventTime =0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      

        Bundle extras = getIntent().getExtras();
        // Extras are null when the intent carries none, and the flag defaults to false.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true);
        }
        loadUrl(launchUrl);
    }
   
  
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	String javascriptParaHacerBack = "javascript:console.log(MyApp.app.currentNavigation.getActiveItem().xtype);" +
    			"if (MyApp.app.currentNavigation.getActiveItem().xtype == 'searchView') {" +
    			" Ext.getCmp('bottomToolbar').setActiveItem(0) } "+
    			"else   { if (MyApp.app.currentNavigation.getActiveItem().xtype == 'mySessions') {" +
    			" Ext.getCmp('bottomToolbar').setActiveItem(0) } "+
    			"else     { if (MyApp.app.currentNavigation.getActiveItem().xtype == 'home') { "+
    			"navigator.app.exitApp();  } "+
    			"else"+
    			" { MyApp.app.getController('MainController').goBack(); }" +
    			"     " +
    			"}}";
        if(keyCode == KeyEvent.KEYCODE_BACK) {
	        
        	// Ignore back presses that come within 400 ms of the previous one
        	boolean hagoBack = false;
        	// Repeats from a held key are skipped; a press at 1000 ms then one at 1300 ms gives
        	// 300, so the second is ignored and the timestamp stays at 1000.
        	if(event.getRepeatCount() == 0 && event.getEventTime() - lastBackEventTime>400){
        		hagoBack=true;
        		lastBackEventTime =event.getEventTime();
        	}
        	
        	
        	if(hagoBack)
            	super.loadUrl(javascriptParaHacerBack); 
        	// Returns true even for ignored presses, so the default back handling never runs.
        	return true;
            
        }
        return super.onKeyDown(keyCode, event);
    }
}
