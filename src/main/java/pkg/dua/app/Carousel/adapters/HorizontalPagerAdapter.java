/*
 * Pages through a list of Dua objects, building for each page a card with the Arabic text,
 * translations, reference and note, and buttons to like, memorize, share and play audio. Like and
 * memorize state is read from and written to the default Realm by finding the Realm_Dua with the
 * same name. One MediaPlayer serves all pages: prevPlaying holds the name of the last dua started
 * and prev_btn_play the button showing PAUSE, so starting another clip or finishing one turns that
 * button back to PLAY. In two-way mode each page instead hosts a vertical pager with its own
 * adapter.
 */
package pkg.dua.app.Carousel.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.gigamole.infinitecycleviewpager.VerticalInfiniteCycleViewPager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.List;

import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class HorizontalPagerAdapter extends PagerAdapter {

	List<Dua> duas;
	private LayoutInflater mLayoutInflater;
	private Context mContext;
	private boolean mIsTwoWay;
	/**
	 * Shared by every page, so starting one dua's clip stops any other.
	 */
	MediaPlayer player = new MediaPlayer();
	/**
	 * Name of the last dua whose clip was started; it stays set after a stop, so checks pair it
	 * with player.isPlaying.
	 */
	String prevPlaying = "";
	/**
	 * Button last switched to PAUSE; null until a clip has been started or a page shows a playing
	 * dua.
	 */
	Button prev_btn_play = null;

	public HorizontalPagerAdapter(Context context, boolean isTwoWay, List<Dua> duas) {
		mContext = context;
		this.duas = duas;
		
		mLayoutInflater = LayoutInflater.from(context);
		mIsTwoWay = isTwoWay;
		// Set once on the shared player, so it covers clips started from any page.
		setPlayerAudioCompletion();
	}
	
	/**
	 * reset returns the player to idle, dropping the current clip, so the next click on any play
	 * button takes the start branch.
	 */
	public void resetPlayer(){

		player.reset();
		if(prev_btn_play != null){
			prev_btn_play.setText("PLAY");
			prev_btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_button_grey, 0, 0, 0);
		}
	}
	
	private void setPlayerAudioCompletion(){
		
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Reset after completion leaves the player idle, which setDataSource needs before
				// the next clip.
				player.stop();
				player.reset();
				prev_btn_play.setText("PLAY");
				prev_btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_button_grey, 0, 0, 0);
			}
		});
	}

	@Override
	public int getCount() {
		// Both modes report the list size.
		return mIsTwoWay ? duas.size() : duas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
		// icons and play state are read again.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// In two-way mode the page holds a vertical pager set to this position, and none of the
		// dua fields or buttons below are filled.
		if (mIsTwoWay) {
			view = mLayoutInflater.inflate(R.layout.two_way_item, container, false);
			((VerticalInfiniteCycleViewPager) view.findViewById(R.id.vicvp)).
									setAdapter(new VerticalPagerAdapter(mContext));
									((VerticalInfiniteCycleViewPager) view.findViewById(R.id.vicvp)).setCurrentItem(position);
		} else {
			view = mLayoutInflater.inflate(R.layout.item, container, false);

			TextView tv_ref = view.findViewById(R.id.tv_reference);
			TextView tv_arabic = view.findViewById(R.id.tv_arabic);
			TextView tv_urdu = view.findViewById(R.id.tv_urdu);
			TextView tv_english = view.findViewById(R.id.tv_english);
			TextView noteView = view.findViewById(R.id.tv_note);

			tv_arabic.setText(duas.get(position).getDua_arabic());
			tv_urdu.setText(duas.get(position).getUrdu_trans());
			tv_english.setText(duas.get(position).getEng_trans());
			tv_ref.setText(duas.get(position).getReference_eng());
			noteView.setText(duas.get(position).getNote());
			
			// Each setter reads this dua's current state so the page opens with matching icons and
			// working click handlers.
			setFavButton(view, duas.get(position)); 
			setPlayButton(view, duas.get(position));
			setLearntButton(view, duas.get(position));
			setShareButton(view, duas.get(position));
			
			// Update visibility and fonts as per user settings
			Realm_Settings settings = DataHolder.globalSettings;
			
			// Only "English" or "Urdu" hides a translation; any other value leaves both.
			if(settings.getLanguage().equals("English"))
				tv_urdu.setVisibility(View.GONE);
			else if(settings.getLanguage().equals("Urdu"))
				tv_english.setVisibility(View.GONE);
			
			// INVISIBLE keeps the reference's space in the layout, while the translations below
			// use GONE and collapse.
			if(!settings.isReference())
				tv_ref.setVisibility(View.INVISIBLE);
			if(!settings.isTranslation()){
				tv_english.setVisibility(View.GONE);
				tv_urdu.setVisibility(View.GONE);
			}
			
			// setTextSize with a float uses sp units, so these sizes scale with the system font
			// setting.
			tv_arabic.setTextSize(DataHolder.globalSettings.getFont_arabic());
			tv_urdu.setTextSize(DataHolder.globalSettings.getFont_urdu());
			tv_english.setTextSize(DataHolder.globalSettings.getFont_english());
		}

		// The view itself is the page key, matching isViewFromObject's equals check.
		container.addView(view);
		return view;
	}
	
	private void setShareButton(View view, final Dua dua){
		
		Button btn_share = view.findViewById(R.id.btn_share);
		btn_share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent sendIntent = new Intent();
			    sendIntent.setAction(Intent.ACTION_SEND);
			    sendIntent.setType("text/plain");
			    sendIntent.putExtra(Intent.EXTRA_TEXT,
			    		dua.getDua_arabic() +
			    		"\n"+dua.getEng_trans() +
			    		"\n"+dua.getUrdu_trans());
			    mContext.startActivity(Intent.createChooser(sendIntent, "Share"));
			}
		});
	}
	
	private void setLearntButton(View view, final Dua dua){
		
		boolean isLearnt = isDuaLearnt(dua);
		final Button btn_memorize = view.findViewById(R.id.btn_memorize);
		setLearntButtonIcon(btn_memorize, isLearnt);
		btn_memorize.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// State is read again at click time, not taken from page build, so repeated clicks
				// alternate: false shows the coloured icon and stores true, then the next click
				// reads true.
				boolean isLearnt = isDuaLearnt(dua);
				toggleLearntButton(btn_memorize, dua, isLearnt);
				// The stored value is the negation of the state read before the click, matching
				// the icon just set.
				setDuaLearntStatus(dua, isLearnt);
			}
		});
	}
	
	private void setDuaLearntStatus(Dua dua, boolean isLearnt){
		
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		// A Realm_Dua with this name must exist, since findFirst returns null otherwise and the
		// result is used directly.
		RealmQuery<Realm_Dua> query = realm.where(Realm_Dua.class)
				  .equalTo("name", dua.getName());
		Realm_Dua realm_dua = query.findFirst();
		realm_dua.setLearned(!isLearnt);
		realm.commitTransaction();
		realm.close();
	}
	
	/**
	 * Shows the state after the click, the opposite of isLearnt, while setLearntButtonIcon shows
	 * isLearnt itself.
	 */
	private void toggleLearntButton(Button btn_memorize, Dua dua, boolean isLearnt){

		if(!isLearnt){
			btn_memorize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_memorize_colored, 0, 0, 0);
		}
		else{
			btn_memorize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_memorize_grey, 0, 0, 0);
		}
	}
	
	private void setLearntButtonIcon(Button btn_memorize, boolean isLearnt) {

		if(isLearnt){
			btn_memorize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_memorize_colored, 0, 0, 0);
		}
		else{
			btn_memorize.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_memorize_grey, 0, 0, 0);
		}
	}
	
	private boolean isDuaLearnt(Dua dua) {
		
		// The name must match whole, as a shorter name may be part of another dua's.
		Realm realm = Realm.getDefaultInstance();
		RealmQuery<Realm_Dua> query = realm.where(Realm_Dua.class)
				  .equalTo("name", dua.getName());
		Realm_Dua realm_dua = query.findFirst();
		// The flag is copied out before close, as a managed object cannot be read once its Realm
		// is closed.
		boolean isLearnt = realm_dua.isLearned();
		realm.close();
		return isLearnt;
	}

	private void setFavButton(View view, final Dua dua){

		boolean isFav = isDuaFav(dua);
		final Button btn_like = view.findViewById(R.id.btn_like);
		btn_like.setTag(dua.getName());
		setFavButtonIcon(btn_like, isFav);
		btn_like.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Read afresh on each click, so the icon and stored favourite flag flip together
				// every time.
				boolean isFav = isDuaFav(dua);
				toggleFavButton(btn_like, dua, isFav);
				setDuaFavStatus(dua, isFav);
			}
		});
	}
	
	private void toggleFavButton(Button btn_like, Dua dua, boolean isFav){

		if(!isFav){
			btn_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_red, 0, 0, 0);
		}
		else{
			btn_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_grey, 0, 0, 0);
		}
	}
	
	private void setFavButtonIcon(Button btn_like, boolean isFav){

		if(isFav){
			btn_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_red, 0, 0, 0);
		}
		else{
			btn_like.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_like_grey, 0, 0, 0);
		}
	}
	
	private void setDuaFavStatus(Dua dua, boolean isFav){
		
		Realm realm = Realm.getDefaultInstance();
		realm.beginTransaction();
		RealmQuery<Realm_Dua> query = realm.where(Realm_Dua.class)
				  .equalTo("name", dua.getName());
		Realm_Dua realm_dua = query.findFirst();
		// Stores the opposite of the pre-click value; the record must exist for findFirst to
		// return it.
		realm_dua.setFavorite(!isFav);
		realm.commitTransaction();
		realm.close();
	}
	
	/**
	 * The name must match whole, as a shorter name may be part of another dua's.
	 */
	private boolean isDuaFav(Dua dua) {
		
		Realm realm = Realm.getDefaultInstance();
		RealmQuery<Realm_Dua> query = realm.where(Realm_Dua.class)
				  .equalTo("name", dua.getName());
		Realm_Dua realm_dua = query.findFirst();
		// Read before close, because the managed object becomes unusable after realm.close.
		boolean isFav = realm_dua.isFavorite();
		realm.close();
		return isFav;
	}

	private void setPlayButton(View view, final Dua dua){

		final Button btn_play = view.findViewById(R.id.btn_play);

		// A page rebuilt while its dua is still playing shows PAUSE and becomes prev_btn_play, so
		// a stop or completion updates the visible button.
		if(player.isPlaying() && prevPlaying.equals(dua.getName())){
			prev_btn_play = btn_play;

			btn_play.setText("PAUSE");
			btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_button, 0, 0, 0);
		}

		btn_play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The file is opened before branching, so a missing asset shows the toast even
					// when the click would only stop playback.
					AssetFileDescriptor afd = mContext.getAssets().
							openFd("Audios/"+dua.getName()+".mp3");

					// Same dua playing: stop and show PLAY; another dua playing: swap button
					// states and switch clips; nothing playing: start this clip.
					if(player.isPlaying() && prevPlaying.equals(dua.getName())){
						btn_play.setText("PLAY");
						btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_button_grey, 0, 0, 0);
						player.stop();
						// reset returns the player to idle so setDataSource can be called on the
						// next play.
						player.reset();
					}
					else if(player.isPlaying() && !prevPlaying.equals(dua.getName())){

						// prev_btn_play is the button of the clip now playing, which this click
						// replaces.
						prev_btn_play.setText("PLAY");
						prev_btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_button_grey, 0, 0, 0);

						btn_play.setText("PAUSE");
						btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_button, 0, 0, 0);

						prevPlaying = dua.getName();

						player.stop();
						player.reset();
						player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						player.prepare();
						player.start();
					}
					else{

						// Reached on first play and after any stop, reset or completion, all of
						// which leave the player idle.
						player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
						player.prepare();
						player.start();

						prevPlaying = dua.getName();
						btn_play.setText("PAUSE");
						btn_play.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pause_button, 0, 0, 0);
					}

					// Whichever branch ran, this button becomes the one that completion and
					// resetPlayer update.
					prev_btn_play = btn_play;
					afd.close();
				} catch (IOException e) {
					Toast.makeText(mContext, "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}
		});
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the page view that instantiateItem added and returned as its key.
		container.removeView((View) object);
	}
}
