/*
 * Lists the duas marked as learned in the local Realm database and plays their bundled MP3 assets
 * in list order through one MediaPlayer. onViewCreated queries the learned entries, hands them to
 * an adapter together with this fragment and the shared player, binds the play, next and previous
 * buttons, and registers a completion listener that advances through the list. fileCounter holds
 * the current position in globalLearnedList, and both the buttons and the listener read and change
 * it. onStop returns the player to idle, and onDestroy releases it.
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

import pkg.dua.app.Adapters.LearnedListAdapter;
import pkg.dua.app.Models.Realm_Dua;
import pkg.dua.app.R;

public class LearnedList extends Fragment {

    View view;
    ListView lv;
    LearnedListAdapter adapter;
    ArrayList<Realm_Dua> globalLearnedList;
    /**
     * The adapter receives this same instance, so playback started from the buttons and from the
     * adapter share one state.
     */
    private MediaPlayer learnedListGlobalPlayer = new MediaPlayer();
    /**
     * Position in globalLearnedList of the current or next entry. It goes back to 0 when the last
     * entry finishes.
     */
    public int fileCounter = 0;

    FloatingActionButton fabPlay;
    FloatingActionButton fabNext;
    FloatingActionButton fabPrev;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_learned_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before setFABs, which resolves the buttons through this field.
        this.view = view;
        this.globalLearnedList = getLearnedDuasFromDB();
        createListView(this.globalLearnedList);
        setFABs(view);

        // Runs when a track finishes and starts the following entry, so the list plays through
        // without further presses.
        learnedListGlobalPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e("ENDING============", "AUDIO ENDED");
                if (adapter.prevImage != null)
                    adapter.prevImage.setImageResource(R.drawable.ic_play);
                // The player must be idle again before another setDataSource. A counter beyond the
                // last index matches neither branch, and playback stops.
                learnedListGlobalPlayer.reset();
                // Last item finished: stop and rewind; otherwise continue with the next one
                if (fileCounter == globalLearnedList.size() - 1) {
                    resetIcons();
                    fileCounter = 0;
                } else if (fileCounter < globalLearnedList.size() - 1) {
                    try {
                        // With 5 items and counter 2 finished, index 3 opens and the counter moves
                        // to 3. On failure the counter remains 2.
                        AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalLearnedList.get(fileCounter + 1).getName() + ".mp3");
                        fileCounter++;
                        // Offset and length select the file's region inside the packaged assets.
                        // Closing the descriptor afterwards frees it once the player has its
                        // source.
                        learnedListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                        afdToPlay.close();
                        learnedListGlobalPlayer.prepare();
                        learnedListGlobalPlayer.start();
                    } catch (IOException e) {
                        // A failed open stops playback here and says so.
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
                // Code 1 means play or stop, 2 means next, 3 means previous.
                toggleAudioPlay(1);
            }
        });

        fabNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the last index next is ignored, which keeps get(fileCounter + 1) valid. With
                // 3 entries, that is when fileCounter is 2.
                if (fileCounter != globalLearnedList.size() - 1)
                    toggleAudioPlay(2);
            }
        });

        fabPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 0 has nothing before it, so the toast replaces a call that would read
                // index -1.
                if (fileCounter == 0)
                    Toast.makeText(getContext(), "No Previous Dua In List", Toast.LENGTH_SHORT).show();
                else toggleAudioPlay(3);
            }
        });
    }

    public void resetIcons() {
        // Only the main button returns to the play icon. It is called when the list ends or an
        // asset is missing.
        fabPlay.setImageResource(R.drawable.ic_music_player_play);
    }

    private void toggleAudioPlay(int callIdentifier) {
        // Every branch below calls get() on the list, so an empty learned list turns all presses
        // into no-ops.
        if (globalLearnedList.size() == 0) return;
        try {
            if (callIdentifier == 1 && !learnedListGlobalPlayer.isPlaying()) {
                // Player idle: the entry at fileCounter plays from its start and the button shows
                // pause.
                Log.e("=================>", "1");
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalLearnedList.get(fileCounter).getName() + ".mp3");
                learnedListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                learnedListGlobalPlayer.prepare();
                learnedListGlobalPlayer.start();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
                adapter.resetIcons();
            } else if (callIdentifier == 1 && learnedListGlobalPlayer.isPlaying() && adapter.prevImage != null) {
                // Playing, with a row icon recorded by the adapter: the file opens first, then
                // playback restarts the entry at fileCounter from the beginning.
                Log.e("=================>", "2");
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalLearnedList.get(fileCounter).getName() + ".mp3");
                learnedListGlobalPlayer.stop();
                learnedListGlobalPlayer.reset();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
                learnedListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                learnedListGlobalPlayer.prepare();
                learnedListGlobalPlayer.start();
                adapter.resetIcons();
            } else if (callIdentifier == 1 && learnedListGlobalPlayer.isPlaying()) {
                // Playing, with no row icon recorded: stops playback and restores the play icon.
                Log.e("=================>", "3");
                learnedListGlobalPlayer.stop();
                learnedListGlobalPlayer.reset();
                fabPlay.setImageResource(R.drawable.ic_music_player_play);
                adapter.resetIcons();
            } else if (callIdentifier == 2 && learnedListGlobalPlayer.isPlaying()) {
                // Moves after the open, so a missing file leaves the counter on the dua playing.
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalLearnedList.get(fileCounter + 1).getName() + ".mp3");
                fileCounter++;
                Log.e("=================>", "4");
                learnedListGlobalPlayer.stop();
                learnedListGlobalPlayer.reset();
                learnedListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                learnedListGlobalPlayer.prepare();
                learnedListGlobalPlayer.start();
                // Scrolls the list to the entry that just started. From counter 0 with 4 entries,
                // index 1 opens and row 1 is shown.
                lv.setSelection(fileCounter);
                adapter.resetIcons();
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
            } else if (callIdentifier == 3 && learnedListGlobalPlayer.isPlaying()) {
                // Opens the previous asset before the counter drops, so a missing file keeps the
                // counter on the entry still playing.
                AssetFileDescriptor afdToPlay = getContext().getAssets().openFd("Audios/" + globalLearnedList.get(fileCounter - 1).getName() + ".mp3");
                fileCounter--;
                Log.e("=================>", "5");
                learnedListGlobalPlayer.stop();
                learnedListGlobalPlayer.reset();
                learnedListGlobalPlayer.setDataSource(afdToPlay.getFileDescriptor(), afdToPlay.getStartOffset(), afdToPlay.getLength());
                afdToPlay.close();
                learnedListGlobalPlayer.prepare();
                learnedListGlobalPlayer.start();
                adapter.resetIcons();
                lv.setSelection(fileCounter);
                fabPlay.setImageResource(R.drawable.ic_music_player_pause_lines);
            }
        } catch (IOException e) {
            // Covers failed opens and prepares from every branch. The toast appears and the
            // counter stays as it was at the failure.
            Toast.makeText(getContext(), "NoAudio Found For This Dua", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Stop then reset puts the player back in the idle state, ready for a new source when the
        // view returns.
        learnedListGlobalPlayer.stop();
        learnedListGlobalPlayer.reset();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releasing frees the player, and it cannot be used again afterwards.
        learnedListGlobalPlayer.release();
        super.onDestroy();
    }

    /**
     * Unlike the favorites loader, this returns the list without storing it in the field.
     * onViewCreated does that assignment.
     */
    public ArrayList<Realm_Dua> getLearnedDuasFromDB() {
        Realm realm = getRealmInstance();
        // Only rows with isLearned set to true are returned. An empty result yields an empty list,
        // which toggleAudioPlay guards against.
        ArrayList<Realm_Dua> learnedList = new ArrayList<>(realm.where(Realm_Dua.class).equalTo("isLearned", true).findAll());
        realm.close();
        return learnedList;
    }

    private void createListView(ArrayList<Realm_Dua> learnedList) {
        lv = view.findViewById(R.id.learned_listview);
        // Gives the adapter the fragment and the shared player so both sides act on one playback
        // state.
        adapter = new LearnedListAdapter(getActivity(), R.layout.bp_learned_item, learnedList, this, learnedListGlobalPlayer);
        lv.setAdapter(adapter);
    }

    public Realm getRealmInstance() {
        // Sets this configuration as the default each time it is called, and it deletes the
        // database instead of migrating on schema changes. The returned instance is the caller's
        // to close.
        RealmConfiguration realmConfig = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(realmConfig);
        return Realm.getDefaultInstance();
    }
}
