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
import io.realm.RealmQuery;

import java.io.IOException;
import java.util.List;

import pkg.dua.app.Fragments.LearnedList;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.Models.Realm_Settings;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

/**
 * This class represents an Adapter to be used to display list of memorized duas
 * Removing a dua from this list is equal to un-memorizing that dua
 */

public class LearnedListAdapter extends ArrayAdapter {

    private Context mContext;
    private int resourceLayout;
    private List<Realm_Dua> list;
    private MediaPlayer player;
    /**
     * Play icon of the row whose audio was last started. It is set back to the play icon when
     * playback ends or when another row starts.
     */
    public ImageView prevImage;
    /**
     * Name of the dua whose audio was last started, or empty when none. getView compares each
     * row's name with it to choose the pause or play icon.
     */
    String prevPlaying = "";
    private LearnedList callingFragment;

    /**
     * Constructor ,Initializes every thing and sets OnCompletionListener
     * @param mContext Context
     * @param resourceLayout int
     * @param list List<Realm_Dua>
     * @param callingFragment LearnedList
     * @param player MediaPlayer
     */
    public LearnedListAdapter(Context mContext, int resourceLayout, List list, LearnedList callingFragment, MediaPlayer player) {
        super(mContext, resourceLayout, list);
        this.resourceLayout = resourceLayout;
        this.mContext = mContext;
        this.list = list;
        this.callingFragment = callingFragment;
        this.player = player;
        // The player comes from the calling fragment. After a track ends, reset returns it to the
        // idle state, which the next setDataSource call needs.
        this.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                prevImage.setImageResource(R.drawable.ic_play);
                LearnedListAdapter.this.player.reset();
            }
        });
    }

    /**
     * This method resets the icon of playing button to defaults
     */
    public void resetIcons() {
        // Clearing prevPlaying means no row shows the pause icon on the next getView.
        if (prevImage != null) {
            prevImage.setImageResource(R.drawable.ic_play);
        }
        prevPlaying = "";
        prevImage = null;
    }

    /**
     * Builds the list item view for a memorized dua
     * @param position int
     * @param convertView View
     * @param parent ViewGroup
     * @return list item view
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view still carries the previous row's text and listeners, so they are all set
        // again below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(resourceLayout, parent, false);
        }
        // Get current dua for this position
        final Realm_Dua dua = list.get(position);
        // Get reference to all textViews
        TextView arabic = convertView.findViewById(R.id.bp_learned_tv_arabic);
        TextView urdu_tv = convertView.findViewById(R.id.bp_learned_tv_urdu);
        TextView eng_tv = convertView.findViewById(R.id.bp_learned_tv_eng);
        TextView bp_learn_counter = convertView.findViewById(R.id.bp_learned_tv_counter);
        // Update all fields with real values
        arabic.setText(dua.getDua_arabic());
        urdu_tv.setText(dua.getUrdu_trans());
        eng_tv.setText(dua.getEng_trans());
        // Update counter for each item
        bp_learn_counter.setText("# " + (position + 1));
        // Get reference to user settings
        final Realm_Settings settings = DataHolder.globalSettings;
        // Show either urdu or eng depending upon the language
        if (settings.getLanguage().equals("English")) {
            urdu_tv.setVisibility(View.GONE);
        } else if (settings.getLanguage().equals("Urdu")) {
            eng_tv.setVisibility(View.GONE);
        }
        // If translation option is set to false ,hide both translation TextViews
        if (!settings.isTranslation()) {
            urdu_tv.setVisibility(View.GONE);
            eng_tv.setVisibility(View.GONE);
        }
        // Get Referenceto Button to share the dua with other people
        ImageView btn_share = convertView.findViewById(R.id.bp_learned_btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, dua.getDua_arabic() + "\n" +
                        dua.getEng_trans() + "\n" + dua.getUrdu_trans());
                mContext.startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
        // Get Reference to Button that removes the dua from memorized list
        ImageView btn_remove = convertView.findViewById(R.id.bp_learned_btn_like);
        btn_remove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopUp(dua);
            }
        });
        // Get Reference to Button that play the audio associated with this dua
        final ImageView iv_play = convertView.findViewById(R.id.bp_learned_btn_play);
        iv_play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The adapter updates its own play state first, then the fragment's icons are
                // reset, and then this row's position is stored in the fragment's fileCounter.
                toggleAudioPlay(dua, iv_play);
                callingFragment.resetIcons();
                callingFragment.fileCounter = position;
            }
        });
        // A recycled row takes its icon from prevPlaying and not from the row it last showed.
        if (prevPlaying.equals(dua.getName())) {
            iv_play.setImageResource(R.drawable.ic_pause);
        } else {
            iv_play.setImageResource(R.drawable.ic_play);
        }
        return convertView;
    }

    /**
     * Toggles the audio playing option.
     * @param dua dua whose audio is toggled
     * @param btn_play play button of that dua
     */
    private void toggleAudioPlay(Realm_Dua dua, ImageView btn_play) {
        // openFd runs before any player call, so a missing Audios/<name>.mp3 only shows the toast
        // and leaves the player and icons unchanged. The branches are: the same dua is playing, so
        // stop it; another dua is playing, so switch to this one; otherwise start this one.
        try {
            AssetFileDescriptor afd = mContext.getAssets().openFd("Audios/" + dua.getName() + ".mp3");
            // If player is playing and prev file and current file are same then pause playing
            if (player.isPlaying() && prevPlaying.equals(dua.getName())) {
                Log.e("=================>", "1");
                // Stopping and then resetting leaves the player idle and ready for a later
                // setDataSource.
                player.stop();
                player.reset();
                this.prevImage.setImageResource(R.drawable.ic_play);
                prevPlaying = "";
            }
            // If player is playing and prev_file and current file are different then
            // play current file and pause the other file(change the icon to paused)
            else if (player.isPlaying() && !prevPlaying.equals(dua.getName())) {
                Log.e("=================>", "2");
                prevPlaying = dua.getName();
                player.stop();
                player.reset();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.prepare();
                player.start();
                if (this.prevImage != null) {
                    this.prevImage.setImageResource(R.drawable.ic_play);
                }
                btn_play.setImageResource(R.drawable.ic_pause);
                this.prevImage = btn_play;
            } else {
                Log.e("=================>", "3");
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.prepare();
                player.start();
                prevPlaying = dua.getName();
                btn_play.setImageResource(R.drawable.ic_pause);
                this.prevImage = btn_play;
            }
            afd.close();
        } catch (IOException e) {
            Toast.makeText(mContext, "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * This method shows a pop up to confirm if the user really wants to remove dua from the memorized list
     */
    private void showPopUp(final Realm_Dua dua) {
        AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
        adb.setIcon(R.drawable.ic_exclamation_mark);
        adb.setTitle("Remove ?");
        adb.setMessage("This Dua Will Be Removed From Learned List.");
        adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                removeDuaFromLearned(dua);
            }
        });
        adb.setNegativeButton("No", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });
        adb.show();
    }

    /**
     * This method sets the memorized property of the dua to false in db
     */
    private void removeDuaFromLearned(Realm_Dua dua) {
        // Realm allows changes to a managed object only inside a write transaction. The name
        // must match whole, as a shorter name may be part of another dua's.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        RealmQuery<Realm_Dua> query = realm.where(Realm_Dua.class).equalTo("name", dua.getName());
        Realm_Dua realm_dua = query.findFirst();
        realm_dua.setLearned(false);
        realm.commitTransaction();
        realm.close();
        updateList();
    }

    /**
     * This method updates the list of learned duas by
     * querying db for memorized duas
     */
    private void updateList() {
        // This refills the same list object that was given to the ArrayAdapter constructor, so
        // notifyDataSetChanged shows the new contents. Assigning a new list to the field would
        // leave the adapter showing the old one.
        this.list.clear();
        this.list.addAll(callingFragment.getLearnedDuasFromDB());
        notifyDataSetChanged();
    }
}
