/*
 * Shows the favorite duas from the local Realm database in a list and plays their bundled MP3
 * assets one after another through a single MediaPlayer. onViewCreated loads the favorites, builds
 * the adapter and gives it that same player and this fragment, wires the play, next and previous
 * buttons, then installs a completion listener that moves on to the next entry. fileCounter is the
 * shared position in globalFavList, read and moved by the buttons and by the listener. Each asset
 * path is "Audios/" plus the entry's name plus ".mp3". The player is stopped and reset in onStop
 * and released in onDestroy.
 */
package pkg.dua.app.Fragments;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.github.clans.fab.FloatingActionButton;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.util.ArrayList;

import pkg.dua.app.Adapters.FavListAdapter;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.R;

public class FavList extends Fragment {
    View view;
    ListView lv;
    FavListAdapter adapter;
    ArrayList<Realm_Dua> globalFavList;
    FloatingActionButton fabPlay;
    FloatingActionButton fabNext;
    FloatingActionButton fabPrev;

    /**
     * Created with the fragment and shared with the adapter. Each new source must follow a reset,
     * because setDataSource is only valid on an idle player.
     */
    private MediaPlayer favListGlobalPlayer = new MediaPlayer();
    /**
     * Index into globalFavList of the entry that is playing or will play next. It starts at 0, and
     * the completion listener sets it back to 0 after the last entry.
     */
    public int fileCounter = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("FAV LIST FRAG LIFECYCLE", "onCreateView");
        return inflater.inflate(R.layout.fragment_fav_list, container, false);
    }

    @Override
    public void onPause() {
        Log.e("FAV LIST FRAG LIFECYCLE", "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.e("FAV LIST FRAG LIFECYCLE", "onStop");
        // Stop then reset leaves the player idle, so it can take a new data source if the view is
        // shown again.
        favListGlobalPlayer.stop();
        favListGlobalPlayer.reset();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Log.e("FAV LIST FRAG LIFECYCLE", "onDestroy");
        // After release the player can no longer be used, so no audio plays from this instance
        // past this point.
        favListGlobalPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        Log.e("FAV LIST FRAG LIFECYCLE", "onDetach");
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Log.e("FAV LIST FRAG LIFECYCLE", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // Stored before setFABs runs, because setFABs looks the buttons up through this field and
        // not through its parameter.
        this.view = view;
        this.globalFavList = getFavDuasFromDB();
        createListView(this.globalFavList);
        setFABs(view);
        // Fires each time a track ends and chains playback through the list in order.
        favListGlobalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("ENDING============", "AUDIO ENDED");
                if (adapter.prevImage != null)
                    adapter.prevImage.setImageResource(R.drawable.ic_play);
                // Leaves the player idle before the next setDataSource. If fileCounter is past the
                // last index, neither branch below runs and playback simply ends.
                favListGlobalPlayer.reset();
                // Last item finished: stop and rewind; otherwise continue with the next one
                if (fileCounter == globalFavList.size() - 1) {
                    resetIcons();
                    fileCounter = 0;
                } else if (fileCounter < globalFavList.size() - 1) {
                    try {
                        // The counter moves once the file opens. With 3 items and counter 0 just
                        // finished, this opens index 1. If opening fails, the counter stays at 0.
                        AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalFavList.get(fileCounter + 1).getName() + ".mp3");
                        fileCounter++;
                        // The offset and length pick out this file's bytes inside the packaged
                        // assets. The descriptor is closed once the source is set.
                        favListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                        afdToPlay.close();
                        favListGlobalPlayer.prepare();
                        favListGlobalPlayer.start();
                    } catch (IOException e) {
                        // A missing asset stops the list here and says so.
                        resetIcons();
                        Toast.makeText(getContext(), "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void setFABs(View view) {
        fabPlay = this.view.findViewById(R.id.fab_play);
        fabNext = this.view.findViewById(R.id.fab_next);
        fabPrev = this.view.findViewById(R.id.fab_prev);

        fabPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 is play or stop, 2 is next and 3 is previous, as dispatched in
                // toggleAudioPlay.
                toggleAudioPlay(1);
            }
        });

        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored at the last index, so get(fileCounter + 1) stays in range. With 4
                // entries, next does nothing once fileCounter is 3.
                if (fileCounter != globalFavList.size() - 1)
                    toggleAudioPlay(2);
            }
        });

        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At index 0 there is no earlier entry, so get(fileCounter - 1) is never called
                // with -1.
                if (fileCounter == 0)
                    Toast.makeText(getContext(), "No Previous Dua In List", Toast.LENGTH_SHORT).show();
                else toggleAudioPlay(3);
            }
        });
    }

    /**
     * Each branch needs a particular player state. Next and previous act only while audio is
     * playing, and a call that matches no branch does nothing.
     */
    private void toggleAudioPlay(int callIdentifier) {
        // With an empty list every get() below would throw, so all actions stop here.
        if (globalFavList.size() == 0) return;
        try {
            if (callIdentifier == 1 && !favListGlobalPlayer.isPlaying()) {
                // Idle player: starts the entry at fileCounter from the beginning and switches the
                // main button to the pause icon.
                Log.e("=================>", "1");
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalFavList.get(fileCounter).getName() + ".mp3");
                favListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                favListGlobalPlayer.prepare();
                favListGlobalPlayer.start();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
                adapter.resetIcons();
            } else if (callIdentifier == 1 && favListGlobalPlayer.isPlaying() && adapter.prevImage != null) {
                // Playing, with a row icon recorded in the adapter: the asset is opened before
                // stopping, so a missing file leaves the current track playing. Otherwise the
                // entry at fileCounter restarts from the start.
                Log.e("=================>", "2");
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalFavList.get(fileCounter).getName() + ".mp3");
                favListGlobalPlayer.stop();
                favListGlobalPlayer.reset();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
                favListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                favListGlobalPlayer.prepare();
                favListGlobalPlayer.start();
                adapter.resetIcons();
            } else if (callIdentifier == 1 && favListGlobalPlayer.isPlaying()) {
                // Playing, with no row icon recorded: the press stops playback and shows the play
                // icon again.
                Log.e("=================>", "3");
                favListGlobalPlayer.stop();
                favListGlobalPlayer.reset();
                fabPlay.setImageResource(R.drawable.ic_music_player_play);
                adapter.resetIcons();
            } else if (callIdentifier == 2 && favListGlobalPlayer.isPlaying()) {
                // Advanced once the file opens, so a missing one leaves the counter on the dua
                // still playing.
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalFavList.get(fileCounter + 1).getName() + ".mp3");
                fileCounter++;
                Log.e("=================>", "4");
                favListGlobalPlayer.stop();
                favListGlobalPlayer.reset();
                favListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                favListGlobalPlayer.prepare();
                favListGlobalPlayer.start();
                // Scrolls the list to the new entry. With 5 entries at counter 1, index 2 opens,
                // the counter becomes 2 and row 2 is brought into view.
                lv.setSelection(fileCounter);
                adapter.resetIcons();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
            } else if (callIdentifier == 3 && favListGlobalPlayer.isPlaying()) {
                // Mirrors next: the asset one index back is opened before the counter drops, so a
                // failed open leaves the counter where it was.
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalFavList.get(fileCounter - 1).getName() + ".mp3");
                fileCounter--;
                Log.e("=================>", "5");
                favListGlobalPlayer.stop();
                favListGlobalPlayer.reset();
                favListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                favListGlobalPlayer.prepare();
                favListGlobalPlayer.start();
                adapter.resetIcons();
                lv.setSelection(fileCounter);
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
            }
        } catch (IOException e) {
            // Any failed open or prepare ends here with the shared toast. The counter keeps
            // whatever value it had when the exception was thrown.
            Toast.makeText(getContext(), "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Besides returning the favorites, it stores them in globalFavList. The Realm is closed only
     * after the results have been copied into the ArrayList.
     */
    public ArrayList<Realm_Dua> getFavDuasFromDB() {
        Realm realm = getRealmInstance();
        // Matches only rows whose isFavorite field is true. No match gives an empty list, which
        // toggleAudioPlay handles by returning at once.
        ArrayList<Realm_Dua> favList = new ArrayList<>(realm.where(Realm_Dua.class).equalTo("isFavorite", true).findAll());
        realm.close();
        globalFavList = favList;
        return favList;
    }

    private void createListView(ArrayList<Realm_Dua> favDuas) {
        lv = view.findViewById(R.id.fav_listview);
        // The fragment and the player are passed in so the adapter works on the same playback
        // state as the buttons.
        adapter = new FavListAdapter(getActivity(), R.layout.bp_fav_item, favDuas, this, favListGlobalPlayer);
        lv.setAdapter(adapter);
    }

    public Realm getRealmInstance() {
        // Rebuilt and set as the default on every call. It deletes the database rather than
        // migrating it when the schema changes. The caller owns the returned instance and must
        // close it.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(realmConfig);
        return Realm.getDefaultInstance();
    }

    public void resetIcons() {
        // Resets only the main play button. Row icons are handled through the adapter.
        fabPlay.setImageResource(R.drawable.ic_music_player_play);
    }
}
