/*
 * Sends every link the user follows inside the WebView through PageLoaderThread, so portal pages
 * get the same fetch-and-rewrite path as the toolbar; the load and finish callbacks only pass
 * through.
 */
package com.quabetra.aichuangyi;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AppWebViewClient extends WebViewClient
{  
    @Override    
    public final void onLoadResource(WebView view, String url)   
    {        
    	super.onLoadResource(view, url);
    }      

    @Override    
    public final void onPageFinished(WebView view, String url) {     
    	super.onPageFinished(view, url);
    }        

    @Override    
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// Returning true stops the WebView from loading the URL itself, because the thread posts
    	// the load.
    	new PageLoaderThread(view, url).start();
		return true;
    }
}
