/*
 * Plays the audio files of the selected dua list one after another through a single MediaPlayer,
 * with play, next and previous buttons. onViewCreated builds the list from
 * DataHolder.selectedDuaList, wires the buttons, and sets a completion listener that moves to the
 * next item. The player and this fragment are handed to AllListAdapter, so the adapter and the
 * buttons drive one player. fileCounter decides which item the buttons act on, and each file is
 * loaded from assets as Audios/<name>.mp3.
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
import java.util.List;

import pkg.dua.app.Adapters.AllListAdapter;
import pkg.dua.app.Models.Dua;
import pkg.dua.app.R;
import pkg.dua.app.Utilities.DataHolder;

public class AllListFragment extends Fragment {
    /**
     * Root view from onViewCreated, kept for the lookup in createListView.
     */
    View view;
    ListView lv;
    /**
     * Its prevImage, when not null, is set back to the ic_play icon on completion and in
     * resetPlayer.
     */
    AllListAdapter adapter;
    FloatingActionButton fabPlay, fabNext, fabPrev;

    /**
     * Created with the fragment and reused for every item and for the adapter, rather than
     * creating a new player per file.
     */
    private MediaPlayer allListGlobalPlayer = new MediaPlayer();
    List<Dua> globalDuaList;

    public int fileCounter = 0;//index of the current dua in the list


    public AllListFragment() {
        //Required Empty Constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_all_list, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Carousel calls this on pause, destroy and detach, even if this fragment's view was never
     * created, hence the null check on adapter.
     */
    public void resetPlayer(){
        if (adapter!=null&&adapter.prevImage!=null){
            adapter.prevImage.setImageResource(R.drawable.ic_play);
        }
        // Stop then reset leaves the player idle, the only state in which setDataSource accepts a
        // new file.
        allListGlobalPlayer.stop();
        allListGlobalPlayer.reset();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the list's audio, so no track ends after the fragment is gone. The player is not
        // released: Carousel still calls resetPlayer on it when it is destroyed.
        allListGlobalPlayer.reset();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        // Must run before setFABs and before the completion listener is set. Both read
        // globalDuaList and adapter.
        createListView(DataHolder.selectedDuaList);
        setFABs(view);
        allListGlobalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (adapter.prevImage != null) {
                    adapter.prevImage.setImageResource(R.drawable.ic_play);
                }
                // Reset comes before choosing what plays next, so setDataSource below finds the
                // player idle.
                allListGlobalPlayer.reset();
                // At the last item the counter returns to 0, the play button goes back to
                // "play" and the list stops; otherwise the next item plays.
                if (fileCounter == globalDuaList.size() - 1) {
                    resetIcons();
                    fileCounter = 0;
                } else if (fileCounter < globalDuaList.size() - 1) {
                    try {
                        // The file after the current one plays, and the counter moves to it once
                        // it opens. For example, counter 1 plays item 2 and leaves counter at 2.
                        AssetFileDescriptor afd = getContext().getAssets().openFd("Audios/" + globalDuaList.get(fileCounter + 1).getName() + ".mp3");
                        fileCounter++;
                        allListGlobalPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                        afd.close();
                        allListGlobalPlayer.prepare();
                        allListGlobalPlayer.start();

                    } catch (IOException e) {
                        // If openFd throws, fileCounter stays on the item that just ended; the
                        // chain stops and the button shows play.
                        resetIcons();
                        Toast.makeText(getContext(), "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Each button maps to an operation code for toggleAudioPlay: 1 for play/stop, 2 for next, 3
     * for previous.
     */
    private void setFABs(View view) {
        fabPlay = view.findViewById(R.id.fab_play);
        fabNext = view.findViewById(R.id.fab_next);
        fabPrev = view.findViewById(R.id.fab_prev);
        fabPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAudioPlay(1);
            }
        });

        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps fileCounter + 1 inside the list; on the last item Next does nothing.
                if (fileCounter != globalDuaList.size() - 1) {
                    toggleAudioPlay(2);
                }
            }
        });

        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps fileCounter - 1 from going below 0.
                if (fileCounter == 0) {
                    Toast.makeText(getContext(), "No Previous Dua In List", Toast.LENGTH_SHORT).show();
                } else {
                    toggleAudioPlay(3);
                }
            }
        });
    }

    /**
     * At most one branch runs per call, chosen by operationType and by whether the player is
     * playing. Next and previous do nothing while stopped, since their branches require isPlaying.
     */
    private void toggleAudioPlay(int operationType) {
        // An empty list returns before any index is read. This also covers the Next guard, where
        // size() - 1 is -1.
        if (globalDuaList.size() == 0) {
            return;
        }
        try {
            // Play while stopped starts the item at fileCounter and switches the button to the
            // pause icon.
            if (operationType == 1 && !allListGlobalPlayer.isPlaying()) {
                Log.e("=================>", "1");
                AssetFileDescriptor afd = getContext().getAssets().openFd("Audios/" + globalDuaList.get(fileCounter).getName() + ".mp3");
                allListGlobalPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                allListGlobalPlayer.prepare();
                allListGlobalPlayer.start();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
                adapter.resetIcons();
            }
            else if (operationType == 1 && allListGlobalPlayer.isPlaying() && adapter.prevImage != null) {
                Log.e("=================>", "2");
                AssetFileDescriptor afd = getContext().getAssets().openFd("Audios/" + globalDuaList.get(fileCounter).getName() + ".mp3");
                allListGlobalPlayer.stop();
                allListGlobalPlayer.reset();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
                allListGlobalPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                allListGlobalPlayer.prepare();
                allListGlobalPlayer.start();
                adapter.resetIcons();
            }
            else if (operationType == 1 && allListGlobalPlayer.isPlaying()) {
                Log.e("=================>", "3");
                allListGlobalPlayer.stop();
                allListGlobalPlayer.reset();
                fabPlay.setImageResource(R.drawable.ic_music_player_play);
                adapter.resetIcons();
            }
            else if (operationType == 2 && allListGlobalPlayer.isPlaying()) {
                // The file is opened before fileCounter moves, so a missing file leaves the
                // counter where it was. Example: counter 2 opens item 3, becomes 3, and the list
                // scrolls to row 3.
                AssetFileDescriptor afd = getContext().getAssets().openFd("Audios/" + globalDuaList.get(fileCounter + 1).getName() + ".mp3");
                fileCounter++;
                Log.e("=================>", "4");
                allListGlobalPlayer.stop();
                allListGlobalPlayer.reset();
                allListGlobalPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                allListGlobalPlayer.prepare();
                allListGlobalPlayer.start();
                lv.setSelection(fileCounter);
                adapter.resetIcons();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
            }
            else if (operationType == 3 && allListGlobalPlayer.isPlaying()) {
                // Mirrors the next branch: counter 3 opens item 2 and becomes 2.
                AssetFileDescriptor afd = getContext().getAssets().openFd("Audios/" + globalDuaList.get(fileCounter - 1).getName() + ".mp3");
                fileCounter--;
                Log.e("=================>", "5");
                allListGlobalPlayer.stop();
                allListGlobalPlayer.reset();
                allListGlobalPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                allListGlobalPlayer.prepare();
                allListGlobalPlayer.start();
                adapter.resetIcons();
                lv.setSelection(fileCounter);
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
            }

        } catch (IOException e) {
            Toast.makeText(getContext(), "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Reads this.view, so it must follow the assignment in onViewCreated. The adapter gets this
     * fragment and the player, so both act on the same MediaPlayer.
     */
    private void createListView(List<Dua> duas) {
        globalDuaList = duas;
        lv = view.findViewById(R.id.fav_listview);
        adapter = new AllListAdapter(getActivity(), R.layout.bp_all_list_item, duas, this, allListGlobalPlayer);
        lv.setAdapter(adapter);
    }

    /**
     * Each call also replaces Realm's default configuration with one that deletes the stored data
     * when a migration would be needed, then opens the default instance.
     */
    public Realm getRealmInstance() {
        RealmConfiguration config = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(config);
        return Realm.getDefaultInstance();
    }

    /**
     * Only touches the play button; fabPlay is set in setFABs, so calls must come after
     * onViewCreated.
     */
    public void resetIcons(){
        fabPlay.setImageResource(R.drawable.ic_music_player_play);
    }


}
