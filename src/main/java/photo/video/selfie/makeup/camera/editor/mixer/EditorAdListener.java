package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Ad listener for Activity_Editor. Only onAdClosed acts; the others do nothing.
 */
class EditorAdListener  extends AdListener
{
	final Activity_Editor editor;
	
	EditorAdListener(Activity_Editor editor)
	{
		super();		
		this.editor = editor;		
	}	

	@Override
    public void onAdLoaded() 
	{
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
    }  	 
        
      
    @Override
    public void onAdClosed()
    {
         // Opens the share screen with folderPath under the key "pathimage", then has the
         // editor reload.
         Intent intent = new Intent(editor, Activity_Final_Share.class);
 		 intent.putExtra("pathimage", editor.folderPath);
 		 editor.startActivity(intent);
 		 
         editor.loadAd();	        
    }
}
