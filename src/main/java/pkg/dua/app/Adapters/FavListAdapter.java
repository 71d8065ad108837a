/*
 * Binds each favorite Realm_Dua to a row with the Arabic text, the translations the settings
 * allow, a 1-based number, and share, like and play buttons. The like button confirms first, then
 * clears the dua's favorite flag in Realm and refills the rows from the calling FavList. Audio is
 * loaded from Audios/<name>.mp3 in the assets through the MediaPlayer the fragment passes in.
 * prevPlaying and prevImage track the playing dua and the button that shows pause, so rebinding
 * and the next tap agree on what is playing.
 */
package pkg.dua.app.Adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import pkg.dua.app.Fragments.FavList;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class FavListAdapter extends ArrayAdapter {

    //context
    private Context mContext;

    //items list
    private List<Realm_Dua> list;

    //layout resource file
    private int resourceLayout;

    /**
     * Name of the dua now playing, or empty when none is. Rows match it by name, not by position.
     */
    String prevPlaying = "";
    /**
     * The row button last set to pause; it is cleared by resetIcons.
     */
    public ImageView prevImage = null;

    private FavList callingFragment;
    private MediaPlayer player;

    public FavListAdapter(Context context, int resource, List duas, FavList callingFragment, MediaPlayer mediaPlayer) {

        super(context, resource, duas);

        this.resourceLayout = resource;
        mContext = context;
        list = duas;

        this.callingFragment = callingFragment;

        player = mediaPlayer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A view is inflated only when no recycled one is passed in. Texts, counter, listeners and
        // play icon are set again on each bind.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(resourceLayout, parent, false);

        final Realm_Dua dua = list.get(position);

        TextView tv_arabic = convertView.findViewById(R.id.bp_fav_tv_arabic);
        tv_arabic.setText(dua.getDua_arabic());

        TextView tv_urdu = convertView.findViewById(R.id.bp_fav_tv_urdu);
        tv_urdu.setText(dua.getUrdu_trans());

        TextView tv_eng = convertView.findViewById(R.id.bp_fav_tv_eng);
        tv_eng.setText(dua.getEng_trans());

        TextView tv_counter = convertView.findViewById(R.id.bp_fav_tv_counter);
        // The 0-based position is shown 1-based, so the third row reads "# 3".
        tv_counter.setText("# " + (position + 1));

        Realm_Settings settings = DataHolder.globalSettings;

        // English hides the Urdu line and Urdu hides the English line; any other value leaves
        // both.
        if (settings.getLanguage().equals("English"))
            tv_urdu.setVisibility(View.GONE);
        else if (settings.getLanguage().equals("Urdu"))
            tv_eng.setVisibility(View.GONE);

        // Translation off hides both lines whatever the language.
        if (!settings.isTranslation()) {
            tv_urdu.setVisibility(View.GONE);
            tv_eng.setVisibility(View.GONE);
        }

        ImageView iv_share = convertView.findViewById(R.id.bp_fav_btn_share);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                sharingIntent.setType("text/plain");
                // Shares the Arabic, English and Urdu lines together, one per line, ignoring the
                // display settings.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, dua.getDua_arabic() + "\n" + dua.getEng_trans() + "\n" + dua.getUrdu_trans());

                mContext.startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });

        // This button removes the dua from favorites, and only after the confirm dialog.
        ImageView iv_like = convertView.findViewById(R.id.bp_fav_btn_like);

        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showPopUp(dua);

            }
        });

        final ImageView iv_play = convertView.findViewById(R.id.bp_fav_btn_play);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAudioPlay(dua, iv_play);
                Log.e("POSITION---------", "" + position);

                callingFragment.resetIcons();
                // The fragment's fileCounter receives the position of the row that started
                // playback.
                callingFragment.fileCounter = position;
            }
        });

        // Restores pause only on the row whose dua name matches the playing one.
        if (prevPlaying.equals(dua.getName()))
            iv_play.setImageResource(R.drawable.ic_pause);
        else
            iv_play.setImageResource(R.drawable.ic_play);


        return convertView;
    }

    /**
     * Sets the tracked button back to play and forgets the playing dua without touching the
     * player.
     */
    public void resetIcons() {

        if (prevImage != null)
            prevImage.setImageResource(R.drawable.ic_play);

        prevPlaying = "";
        prevImage = null;


    }


    /**
     * If this dua is playing, it stops. If another is playing, it switches to this one. If nothing
     * is playing, it starts this one. For example, taps on A, B, B give start A, switch to B, stop
     * B. If the asset is missing, openFd throws IOException before any change, and a toast is
     * shown instead.
     */
    private void toggleAudioPlay(Realm_Dua dua, ImageView imageView) {

        try {
            AssetFileDescriptor descriptor = mContext.getAssets().openFd("Audios/" + dua.getName() + ".mp3");

            //this file is playing right now: stop it
            if (player.isPlaying() && prevPlaying.equals(dua.getName())) {

                Log.e("=================>", "1");

                // reset puts the player back to idle so a later setDataSource is accepted.
                // Clearing prevPlaying makes the row show play on its next bind.
                player.stop();
                player.reset();
                prevImage.setImageResource(R.drawable.ic_play);
                prevPlaying = "";

            }
            //another file is playing: switch to this one
            else if ((player.isPlaying() && !prevPlaying.equals(dua.getName()))) {
                Log.e("=================>", "2");
                prevPlaying = dua.getName();
                player.stop();
                player.reset();

                // Plays the asset from within the packed file using its offset and length.
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

                player.prepare();
                player.start();
                if (prevImage != null)
                    prevImage.setImageResource(R.drawable.ic_play);
                imageView.setImageResource(R.drawable.ic_pause);
                prevImage = imageView;
            } else {
                Log.e("=================>", "3");
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());

                player.prepare();
                player.start();
                prevPlaying = dua.getName();
                imageView.setImageResource(R.drawable.ic_pause);
                prevImage = imageView;
            }
            descriptor.close();

        } catch (IOException e) {
            Toast.makeText(mContext, "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    /**
     * Yes removes the dua from favorites; No only dismisses the dialog.
     */
    private void showPopUp(final Realm_Dua dua) {
        new AlertDialog.Builder(mContext)
                .setIcon(R.drawable.ic_exclamation_mark)
                .setTitle("Remove ?")
                .setMessage("This Dua Will Be Removed From Favorites List.")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeDuaFromFav(dua);
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Uses the default instance, which is opened with the configuration MainActivity set. The flag
     * is changed inside a transaction, which Realm requires for writes, and the rows are refilled
     * after commit so the removed dua drops out.
     */
    private void removeDuaFromFav(Realm_Dua dua) {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Looks the record up by name, so the first Realm_Dua with this name is the one changed.
        Realm_Dua d = realm.where(Realm_Dua.class).equalTo("name", dua.getName()).findFirst();
        d.setFavorite(false);
        realm.commitTransaction();
        realm.close();
        updateList();
    }

    /**
     * Refills the same list object in place, because the ArrayAdapter was built on it.
     * notifyDataSetChanged then redraws the rows from the new contents.
     */
    private void updateList() {
        list.clear();
        list.addAll(callingFragment.getFavDuasFromDB());
        notifyDataSetChanged();
    }
}
