/*
 * Binds each Dua to a list row showing the Arabic text, the translations the stored settings
 * allow, a 1-based number, and share and play buttons. Playback uses a MediaPlayer supplied by the
 * calling AllListFragment and loads Audios/<name>.mp3 from the assets. prevPlaying holds the name
 * of the dua now playing and prevImage holds the button that shows pause. With these, a row
 * rebound while scrolling shows the right icon, and the next tap knows whether to stop, switch or
 * start. A play tap also calls the fragment's resetIcons and stores the row position in its
 * fileCounter.
 */
package pkg.dua.app.Adapters;

import android.content.Context;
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

import java.io.IOException;
import java.util.List;

import pkg.dua.app.Fragments.AllListFragment;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class AllListAdapter extends ArrayAdapter {

    //context
    private Context mContext;

    //items list
    private List<Dua> list;

    //layout resource file
    private int resourceLayout;

    /**
     * Empty when nothing is playing. It is compared against Dua names, so rows match the playing
     * audio by name, not by position.
     */
    String prevPlaying = "";
    /**
     * The row button last set to pause; resetIcons sets it back to play and clears it.
     */
    public ImageView prevImage = null;

    private AllListFragment callingFragment;
    private MediaPlayer player;

    public AllListAdapter(Context context, int resource, List duas, AllListFragment callingFragment, MediaPlayer mediaPlayer) {

        super(context, resource, duas);

        this.resourceLayout = resource;
        mContext = context;
        list = duas;

        this.callingFragment = callingFragment;

        player = mediaPlayer;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so a view is inflated only when none is passed in. The texts,
        // counter, listeners and play icon below are set again on every bind.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(resourceLayout, parent, false);

        final Dua dua = list.get(position);

        TextView tv_arabic = convertView.findViewById(R.id.bp_all_list_tv_arabic);
        tv_arabic.setText(dua.getDua_arabic());

        TextView tv_urdu = convertView.findViewById(R.id.bp_all_list_tv_urdu);
        tv_urdu.setText(dua.getUrdu_trans());

        TextView tv_eng = convertView.findViewById(R.id.bp_all_list_tv_eng);
        tv_eng.setText(dua.getEng_trans());

        TextView tv_counter = convertView.findViewById(R.id.bp_all_list_tv_counter);
        // position is 0-based, so the first row reads "# 1".
        tv_counter.setText("# " + (position + 1));

        Realm_Settings settings = DataHolder.globalSettings;

        // English hides the Urdu line and Urdu hides the English line; any other value keeps both.
        if (settings.getLanguage().equals("English"))
            tv_urdu.setVisibility(View.GONE);
        else if (settings.getLanguage().equals("Urdu"))
            tv_eng.setVisibility(View.GONE);

        // With translation off, both lines are hidden whatever the language.
        if (!settings.isTranslation()) {
            tv_urdu.setVisibility(View.GONE);
            tv_eng.setVisibility(View.GONE);
        }

        ImageView iv_share = convertView.findViewById(R.id.bp_all_list_btn_share);

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);

                sharingIntent.setType("text/plain");
                // The shared text holds the Arabic, English and Urdu lines, one per line,
                // regardless of the display settings.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, dua.getDua_arabic() + "\n" + dua.getEng_trans() + "\n" + dua.getUrdu_trans());

                mContext.startActivity(Intent.createChooser(sharingIntent, "Share"));
            }
        });

        final ImageView iv_play = convertView.findViewById(R.id.bp_all_list_btn_play);
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAudioPlay(dua, iv_play);
                Log.e("POSITION---------", "" + position);

                callingFragment.resetIcons();
                // The fragment's fileCounter receives the tapped row's position.
                callingFragment.fileCounter = position;
            }
        });

        // A recycled row shows pause only when its dua is the one playing.
        if (prevPlaying.equals(dua.getName()))
            iv_play.setImageResource(R.drawable.ic_pause);
        else
            iv_play.setImageResource(R.drawable.ic_play);


        return convertView;
    }

    /**
     * Returns the tracked button to play and forgets the playing dua; the player itself is left
     * alone.
     */
    public void resetIcons() {

        if (prevImage != null)
            prevImage.setImageResource(R.drawable.ic_play);

        prevPlaying = "";
        prevImage = null;


    }


    /**
     * Chooses one of three cases from the player state and prevPlaying. If this dua is playing, it
     * stops. If another dua is playing, it switches to this one. Otherwise it starts this one. For
     * example, tapping A, then B, then B starts A, switches to B, and stops B. A missing asset
     * makes openFd throw IOException before any state changes, and a toast is shown.
     */
    private void toggleAudioPlay(Dua dua, ImageView imageView) {

        try {
            AssetFileDescriptor descriptor = mContext.getAssets().openFd("Audios/" + dua.getName() + ".mp3");

            //this file is playing right now: stop it
            if (player.isPlaying() && prevPlaying.equals(dua.getName())) {

                Log.e("=================>", "1");

                // reset returns the player to idle so a later setDataSource is allowed.
                // prevPlaying is cleared, so no row shows pause on its next bind.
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

                // The asset is read from inside the packed file through its start offset and
                // length.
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

}
