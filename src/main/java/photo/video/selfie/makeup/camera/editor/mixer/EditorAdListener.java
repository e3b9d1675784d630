package photo.video.selfie.makeup.camera.editor.mixer;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

/**
 * Ad listener for Activity_Editor. Only c acts; the others do nothing.
 */
class EditorAdListener  extends a_2
{
	final Activity_Editor editor;
	
	EditorAdListener(Activity_Editor editor)
	{
		super();		
		this.editor = editor;		
	}	

	@Override
    public void a() 
	{
    }

    @Override
    public void a(int errorCode)
    {
    }  	 
        
      
    @Override
    public void c()
    {
         // Opens the share screen with savedImagePath under the key "pathimage", then has the
         // editor reload.
         Intent intent = new Intent(editor, Activity_Final_Share.class);
 		 intent.putExtra("pathimage", editor.savedImagePath);
 		 editor.startActivity(intent);
 		 
         editor.reloadAd();	        
    }
}
