/*
 * Streams a fixed list of remote audio tracks through one reused MediaPlayer, with a track list,
 * previous/next/play buttons, a seek bar, two time labels, a banner ad and an interstitial ad. A
 * list tap and the previous/next buttons all move the shared counter, then reset the player, set
 * songs_urls[counter] as the source and call prepareAsync; the play button sets the same source
 * without a reset. The prepared listener starts playback, sizes the seek bar and starts the
 * position poller thread the first time. The poller writes currentPosition every 500 ms, and a
 * self-restarting one-second CountDownTimer copies it into the current-time label. Each user
 * action also shows a loaded interstitial and requests the next one, and onBackPressed and
 * onDestroy stop the timer, the poller and the player.
 */
package com.nordanix.apss39;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Plays a fixed list of remote audio tracks. songs_urls, songs_name and songs_title are parallel arrays,
 * and counter indexes all three for the current track.
 */
public  class MainActivity extends Activity implements OnClickListener
{
	
	/**
	 * Starts as blank entries and is filled in onCreate from songs_name, one entry per URL; the
	 * name label always reads from this array, indexed by counter or the tapped position.
	 */
	public String[] songs_title = {"","","","","","","","","","","","","","",
	                         "","","","","","","","","","","","","","","","","","","","","","","","","",
	                         "","","","","","","","","",""};
	
	/**
	 * Each entry is a stream source passed to setDataSource, and its index is the track number
	 * shared by counter, the list rows and the next/previous wraparound, whose bounds come from
	 * this array's length.
	 */
	final String[] songs_urls={"http://media-host.example/public/s/2vZ/Vkb04AuICdyeE-tnDp0wuTi4g.mp3",
	                          "http://media-host.example/public/s/rDY/ewp4CBdBiDVJqH7erYnLpH17-.mp3",
	                          "http://media-host.example/public/s/Y1f/Et3RtXC8nxT9toH6lzLWxwncO.mp3",
	                          "http://media-host.example/public/s/kG-/JTzivn2OZ4qw9SAfxKUqnC7LO.mp3",
	                          "http://media-host.example/public/s/gxx/9ZU5vVAkXXt692VEXi5xyvW88.mp3",
	                          "http://media-host.example/public/s/niT/T2yKVLTVZjfM6IZ23ByCyexq0.mp3",
	                          "http://media-host.example/public/s/gvn/fDUD3rexoza0sGxv0YxfOT21h.mp3",
	                          "http://media-host.example/public/s/RfZ/xJZClt5rpsohDVtdeZOLw5Txl.mp3",
	                          "http://media-host.example/public/s/4H-/WY0j19mdp9roN2lKeNE55vM1e.mp3",
	                          "http://media-host.example/public/s/4H-/WY0j19mdp9roN2lKeNE55vM1e.mp3",
	                          "http://media-host.example/public/s/Ez-/2yrU2ZD5HJuXkwm9Ghh3imyis.mp3",
	                          "http://media-host.example/public/s/phI/E0as4mhosAfennronhIacQdvD.mp3",
	                          "http://media-host.example/public/s/Fo4/ROrXgr9pUycGHGfX3z9TjyHJe.mp3",
	                          "http://media-host.example/public/s/7wi/b4CdVkL0xxZA86R7h7Ao-ZIRm.mp3",
	                          "http://media-host.example/public/s/7KL/05CzDjXI4VP9cy10teYUUrYJQ.mp3",
	                          "http://media-host.example/public/s/1GZ/X8AjLnkG7ZPSARV3gqTK8o4yG.mp3",
	                          "http://media-host.example/public/s/wwB/PxhBdEzYipNNybg0RMkZvYmpZ.mp3",
	                          "http://media-host.example/public/s/m5z/ZJ4OPPmR6IESeirCH-gCks0nd.mp3",
	                          "http://media-host.example/public/s/Wyc/wNLFqen46WfFfryhAJNejwq2I.mp3",
	                          "http://media-host.example/public/s/m2-/ViSXf0FuXlKvLQqoYMUmcoFNM.mp3",
	                          "http://media-host.example/public/s/oYJ/XTb0-24mQvJCR8JKgeCCA36oA.mp3",
	                          "http://media-host.example/public/s/aAD/3J1grNyNTqtqSSZ80B2HTISJ5.mp3",
	                          "http://media-host.example/public/s/avt/N5zvsPbQSeCRZmdwoZ6wNr3AH.mp3",
	                          "http://media-host.example/public/s/S6R/5BDBCnK06eciune678uptbuB1.mp3",
	                          "http://media-host.example/public/s/lUq/5Zp59FNIJ0g3AZtVBQN1YH6H7.mp3",
	                          "http://media-host.example/public/s/6bk/4ON6W9my0MYHZwYC-q1BoOSYv.mp3",
	                          "http://media-host.example/public/s/R96/FCQWFi9ObSu07AQrVBOotKcdN.mp3",
	                          "http://media-host.example/public/s/yxj/AAqFU8nrbpTVhLlhhtzNISBOD.mp3",
	                          "http://media-host.example/public/s/K4-/uHvSK-TyLMb3EObTmJhg-QC2x.mp3",
	                          "http://media-host.example/public/s/-lv/tCeqkNnULKKepnB1lH9AekFK0.mp3",
	                          "http://media-host.example/public/s/tq1/z5QGrAaJ-atBbEy4P-v28bsu1.mp3",
	                          "http://media-host.example/public/s/qRK/tdCX8YmVmXcRN-e819k6iBKvx.mp3",
	                          "http://media-host.example/public/s/QmG/ZAKX9WkSLqf9wqjDF4K6I9UwJ.mp3",
	                          "http://media-host.example/public/s/f1W/dweqcMpuzKKWuAcSTElVSnPs1.mp3",
	                          "http://media-host.example/public/s/uem/VTYEe-rQFNur4euhSBDnQWzL2.mp3",
	                          "http://media-host.example/public/s/Ulu/GuXv9YSbHLRgCH-ggyJdCyBDD.mp3",
	                          "http://media-host.example/public/s/Vio/7KZ3u3yObOpsIoaSZHWqDGwhU.mp3",
	                          "http://media-host.example/public/s/mBD/uJPlpRri0qJbLrKfirDWtqTxB.mp3",
	                          "http://media-host.example/public/s/0Ny/2WQXEgLYCtNwNOz8yfXnk0lwp.mp3",
	                          "http://media-host.example/public/s/8XI/IcGn0X9YtzudCnzBr6uYHEsBd.mp3",
	                          "http://media-host.example/public/s/yqi/fkPwfIegCENXTzw8b0m2ZGuuw.mp3",
	                          "http://media-host.example/public/s/IoA/UN4g3ePqKYaMEMco1X8yjjZQt.mp3",
	                          "http://media-host.example/public/s/HRY/zaBRl4I3C1FTAZl0IuvnGc70M.mp3",
	                          "http://media-host.example/public/s/Aln/fmEiXYgdO62vHgvJpYBNrILIU.mp3",
	                          "http://media-host.example/public/s/6a-/HqTZdgFJkodQ3O5n11W6i9tfn.mp3",
	                          "http://media-host.example/public/s/ozW/7sq5AlVNvA7HaYmBWWFA3j1MF.mp3",
	                          "http://media-host.example/public/s/-Tk/puXpgAvLl1sOgaLVpyvBC2fDH.mp3",
	                          "http://media-host.example/public/s/q8b/XDFp0ZVcV4168RBXSFcYxwm1u.mp3",
	                          "http://media-host.example/public/s/-wf/q6Jt0UBE5cxvaDUi3IlXEmzpo.mp3"};
	
	/**
	 * Rendered as the ListView rows by the ArrayAdapter, so tapping row i plays songs_urls[i] and
	 * shows songs_title[i].
	 */
	final String[] songs_name = {"1\u2022\u0627\u0646\u062a \u0639\u0645\u0631\u064a",
	                             "2\u2022\u0633\u064a\u0631\u0629 \u0627\u0644\u062d\u0628",
	                             "3\u2022\u0627\u0644\u0641 \u0644\u064a\u0644\u0629 \u0648 \u0644\u064a\u0644\u0629",
	                             "4\u2022\u0627\u0644\u0627\u0637\u0644\u0627\u0644",
	                             "5\u2022\u0627\u0645\u0644 \u062d\u064a\u0627\u062a\u064a ",
	                             "6\u2022\u0628\u0639\u064a\u062f \u0639\u0646\u0643",
	                             "7\u2022\u0627\u0644\u0642\u0644\u0628 \u064a\u0639\u0634\u0642 \u0643\u0644 \u062c\u0645\u064a\u0644",
	                             "8\u2022\u0641\u0643\u0631\u0648\u0646\u064a ", "9\u2022\u0627\u0646\u0633\u0627\u0643",
	                             "10\u2022\u0627\u0633\u0627\u0644 \u0631\u0648\u062d\u0643",
	                             "11\u2022\u0627\u0644\u062d\u0628 \u0643\u0644\u0647 ",
	                             "12\u2022\u064a\u0627 \u0645\u0633\u0647\u0631\u0646\u064a",
	                             "13\u2022\u0627\u063a\u062f\u0627\u064b \u0623\u0644\u0642\u0627\u0643",
	                             "14\u2022\u0641\u0627\u062a \u0627\u0644\u0645\u064a\u0639\u0627\u062f",
	                             "15\u2022\u0648\u0645\u0631\u062a \u0627\u0644\u0627\u064a\u0627\u0645 ",
	                             "16\u2022\u062d\u0628 \u0627\u064a\u0647", "17\u2022\u0647\u0630\u0647 \u0644\u064a\u0644\u062a\u064a",
	                             "18\u2022\u0627\u0631\u0648\u062d \u0644\u0645\u064a\u0646",
	                             "19\u2022\u0644\u064a\u0644\u0629 \u062d\u0628 ",
	                             "20\u2022\u0647\u0648 \u0635\u062d\u064a\u062d \u0627\u0644\u0647\u0648\u0649 \u063a\u0644\u0627\u0628",
	                             "21\u2022\u0644\u0644\u0635\u0628\u0631 \u062d\u062f\u0648\u062f",
	                             "22\u2022\u0631\u0628\u0627\u0639\u064a\u0627\u062a \u0627\u0644\u062e\u064a\u0627\u0645",
	                             "23\u2022\u0645\u0646 \u0627\u062c\u0644 \u0639\u064a\u0646\u064a\u0643",
	                             "24\u2022\u0643\u0644\u0644\u064a\u0644\u0629 \u0648 \u0643\u0644\u064a\u0648\u0645",
	                             "25\u2022\u062d\u064a\u0631\u062a \u0642\u0644\u0628\u064a ",
	                             "26\u2022\u0627\u0644\u062d\u0628 \u0643\u062f\u0647",
	                             "27\u2022\u062b\u0648\u0631\u0629 \u0627\u0644\u0634\u0643",
	                             "28\u2022\u0639\u0648\u062f\u062a \u0639\u064a\u0646\u064a ", "29\u2022\u0647\u062c\u0631\u062a\u0643",
	                             "30\u2022\u0639\u0646 \u0627\u0644\u0639\u0634\u0627\u0642 \u0633\u0627\u0644\u0648\u0646\u064a ",
	                             "31\u2022\u0627\u0646\u062a \u0627\u0644\u062d\u0628",
	                             "32\u2022\u0627\u0631\u0627\u0643 \u0639\u0635\u064a \u0627\u0644\u062f\u0645\u0639",
	                             "33\u2022\u064a\u0627 \u0638\u0627\u0644\u0645\u0646\u064a ",
	                             "34\u2022\u0627\u0644\u0627\u0648\u0644\u0647 \u0641\u064a \u0627\u0644\u063a\u0631\u0627\u0645",
	                             "35\u2022\u062d\u0643\u0645 \u0639\u0644\u064a\u0646\u0627 \u0627\u0644\u0647\u0648\u0649 ",
	                             "36\u2022\u0627\u0646\u0627 \u0641\u064a \u0627\u0646\u062a\u0638\u0627\u0631\u0643",
	                             "37\u2022\u064a\u0627\u0644\u0644\u064a \u0643\u0627\u0646 \u064a\u0634\u062c\u064a\u0643 \u0627\u0646\u064a\u0646\u064a ",
	                             "38\u2022\u0627\u0644\u0631\u0636\u0627 \u0648\u0627\u0644\u0646\u0648\u0631 ",
	                             "39\u2022\u0627\u0644\u062b\u0644\u0627\u062b\u064a\u0629 \u0627\u0644\u0645\u0642\u062f\u0633\u0629",
	                             "40\u2022\u0633\u0644\u0648 \u0627\u0642\u0644\u0628\u064a ",
	                             "41\u2022\u0631\u0642 \u0627\u0644\u062d\u0628\u064a\u0628 \u0648\u0648\u0627\u0639\u062f\u0646\u064a",
	                             "42\u2022\u062d\u0644\u0645", "44\u2022\u0644\u0633\u0649 \u0641\u0627\u0643\u0631 ",
	                             "45\u2022\u0631\u0627\u0628\u0639\u0629 \u0627\u0644\u0639\u062f\u0648\u064a\u0629",
	                             "46\u2022\u0634\u0645\u0633 \u0627\u0644\u0627\u0635\u064a\u0644 ",
	                             "47\u2022\u0642\u0635\u0629 \u0627\u0644\u0627\u0645\u0633",
	                             "48\u2022\u0639\u0644\u0649 \u0628\u0644\u062f \u0627\u0644\u0645\u062d\u0628\u0648\u0628",
	                             "49\u2022\u063a\u0644\u0628\u062a \u0623\u0635\u0627\u0644\u062d \u0641\u064a \u0631\u0648\u062d\u064a",
	                             "50\u2022\u062c\u062f\u062f\u062a \u062d\u0628 \u0643\u0644\u064a\u0647"};
	
	/**
	 * One player serves every track: each switch resets it and loads a new source instead of
	 * creating another player, and it is released only in onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Duration in milliseconds of the last prepared track, set in onPrepared and formatted into
	 * the duration label.
	 */
	private int total;

	/**
	 * Playback position in milliseconds, written by the poller thread and read on the UI thread by
	 * the timer tick and the seek-bar release handler, so the label can trail the player by up to
	 * one poll plus one timer cycle.
	 */
	public int currentPosition;
	/**
	 * Index of the current track into the parallel arrays; a list tap sets it to the row position,
	 * next and previous step it with wraparound, and play reuses it as is.
	 */
	private int counter = 0;

	/**
	 * Its max is the track duration in milliseconds, so any progress value is a position the
	 * player can seek to directly.
	 */
	SeekBar sb;

	CountDownTimer timer;



	AudioManager audioManager;
	Thread updateSeekBar;
	/**
	 * Start flag for updateSeekBar: 1 until the first track is prepared, then 2, so start() is
	 * called on the thread only once, since a second start() on the same Thread throws
	 * IllegalThreadStateException.
	 */
	private int up = 1;
	 private TextView txt_song_title;
	 private TextView name;
	/**
	 * Full-screen ad shown after a list pick or any button press when one has loaded; a new one is
	 * requested after each show and again when the ad is closed.
	 */
	InterstitialAd mInterstitialAd;
	
	
    /**
     * Wires the views, ads, player, list, buttons and timer; nothing plays here, since no data
     * source is set until the user taps a row or the play button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        final ImageButton btn_prev = (ImageButton) findViewById(R.id.imageButton_prev);
        final ImageButton btn_next = (ImageButton) findViewById(R.id.imageButton_next);
        final ImageButton btn_play = (ImageButton) findViewById(R.id.imageButton_play);
        name=(TextView) findViewById(R.id.name);
        final TextView textViewDuration = (TextView) findViewById(R.id.textViewDuration);
        final TextView textViewCurrentTime = (TextView) findViewById(R.id.textViewCurrentTime);
        // The banner is loaded once with a default request and needs no further handling.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.admob_intersitials));
        requestNewInterstitial();
        
        // Requesting again on close keeps a fresh interstitial loading for the next user action.
        mInterstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
            	requestNewInterstitial();
           }    
        });
        

		sb = (SeekBar) findViewById(R.id.seekBar);
		// Polls the player position into the seek bar until onDestroy interrupts it. It is
		// started only after a track has been prepared.
		updateSeekBar = new Thread() {
			@Override
			public void run() {

				// The thread can't be started twice, so it keeps polling past the end of this
				// track, for every track played after it.
				currentPosition = 0;

				while (!isInterrupted()) {

					try {
						// Sleeping first means the first reading comes 500 ms after the first
						// track starts; an interrupt during sleep lands in the catch, while one
						// between sleeps ends the loop through isInterrupted().
						sleep(500);
						currentPosition = mediaPlayer
								.getCurrentPosition();
						sb.setProgress(currentPosition);

					} catch (InterruptedException e) {

						// onDestroy interrupts the poller to end it.
						return;
					}
				}
			}
		};

		// Created after the thread object is built but before the thread runs. The thread is
		// started only from the prepared listener below, once a track has loaded.
		mediaPlayer = new MediaPlayer();
		// Set before any source is loaded so playback uses the music stream and follows the media
		// volume.
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Every path loads its track with prepareAsync(), so the screen never waits on the
		// network; the track starts here once it can play, and never if it fails to load.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Runs once per successful prepareAsync, for whichever source was set most
				// recently; a failed load never reaches here.
				mediaPlayer.start();
				// The max equals the duration in milliseconds, so progress maps one-to-one to
				// player positions; for example a 3:25 track gives a max of 205000.
				sb.setMax(mediaPlayer.getDuration());
				total = mediaPlayer.getDuration();
				textViewDuration.setText(milliSecondsToTimer(total));

				// Starts the position poller the first time any track plays, whether
				// it starts from the list or from a button.
				if (up == 1) {
					updateSeekBar.start();
					up = 2;
				}
			}
		});

        ListView lv =(ListView) findViewById(R.id.lv);
        // Runs once per URL, so songs_title and songs_name must each hold at least
        // songs_urls.length entries, or this throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<songs_urls.length;i++)
        {
        	// The whole URL is replaced by the name, so songs_title[i] ends up equal to songs_name[i].
        	songs_title[i] = songs_urls[i].toString().replace(songs_urls[i], songs_name[i]);  
        	
        }
        //Adapter for the listview where songs names is passed to listview to be populated
        ListAdapter ayoubList = new ArrayAdapter<String>(this,  R.layout.text_style,R.id.tx,songs_name);
        // Rows use the text_style layout with its tx view, and adapter positions match array
        // indices, which onItemClick relies on to pick the URL and label.
        lv.setAdapter(ayoubList);
        
        // Set before any track loads; onPrepared replaces it with each track's real duration.
        sb.setMax(mediaPlayer.getDuration());
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				mediaPlayer.seekTo(seekBar.getProgress());//Seek mediaPlayer to the current position of seekbar
				// currentPosition is still the poller's reading from before the seek, so the label
				// shows the new position only after the next poll and timer tick.
				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

				// Seeking on first touch as well as on release makes the player jump twice in one
				// drag: to where the thumb was grabbed, then to where it was let go.
				mediaPlayer.seekTo(seekBar.getProgress());//Seek mediaPlayer to the current position of seekbar
			}

			// Every progress change, including the poller's own setProgress calls, is ignored
			// here, so the player seeks only on touch start and release.
			@Override
			public void onProgressChanged(SeekBar seekBar,
					int progress, boolean fromUser) {

			}
		});
		


		//function used to identify the position of the items in the listview and to match it with items position in array
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
          {
            // counter follows the tapped row so that next, previous and play continue from this
            // track.
            counter=position;
            //Play the song in listview from url array
            try {
        		// reset returns the player to the idle state, which setDataSource requires whether
        		// the player was playing, paused, preparing or never used.
        		mediaPlayer.reset();
        		mediaPlayer.setDataSource(songs_urls[position]);
        	} catch (IllegalArgumentException e) {
        		// If setDataSource fails, the player stays idle, prepareAsync below throws
        		// IllegalStateException, which is only logged, and onPrepared never runs.
        		e.printStackTrace();
        	} catch (SecurityException e) {
        		e.printStackTrace();
        	} catch (IllegalStateException e) {
        		e.printStackTrace();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        	
        	try {
        		// prepareAsync() returns at once; the prepared listener starts the track.
        		mediaPlayer.prepareAsync();
        	} catch (IllegalStateException e) {
        		e.printStackTrace();
        	}
        	  // The pause icon is set right away, before the track has actually finished loading.
        	  btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
                			// songs_title[position] holds the same text as the tapped row after
                			// the loop in onCreate.
                			name.setText(songs_title[position]);
                			
                   // Show ad after a song is picked from the listview
                    if(mInterstitialAd.isLoaded())
                      {
                        // A new request follows each show, and onAdClosed requests once more when
                        // the ad is dismissed.
                        mInterstitialAd.show();
                        requestNewInterstitial();
                      }

          }
            
        });
        
        
        //Function will be implemented when next button be clicked
		btn_next.setOnClickListener(new OnClickListener() {

			// Steps counter forward with wraparound: with n URLs, index n-2 moves to n-1, and
			// index n-1 falls to the else branch and becomes 0; both branches reset, set the
			// source and call prepareAsync.
			public void onClick(View v) {
				 // check if there is any other song after the current song 
				if (counter < (songs_urls.length - 1)) {
              
					// Increase the counter in order to move on to the next song
					counter = counter + 1;

					try {
						// Any exception from reset is swallowed so that loading still goes ahead.
						mediaPlayer.reset();
                   } catch (Exception e) {
						
				   }

					try {
						mediaPlayer
								.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						// Returns at once; playback begins in onPrepared, and if the source failed
						// to load above, this throws and is only logged.
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					

				} else {
					// play the first song
					counter = 0;
					
					try {
						// Same reset, load and prepare sequence for index 0, the wraparound case.
						mediaPlayer.reset();
                   } catch (Exception e) {
						
				   }
					
					try {
						mediaPlayer
								.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
					
				}
				  // Runs after either branch, once counter has its final value; the play/pause
				  // icon is left as it was.
				  name.setText(songs_title[counter]);
				  if(mInterstitialAd.isLoaded())
	                 {
	                     mInterstitialAd.show();
	                	 requestNewInterstitial();
	                  }
			}  
		});
		
		//Function will be implemented when back button be clicked
        btn_prev.setOnClickListener(new OnClickListener() {

			// Mirror of next: steps counter back by one, and from index 0 the else branch wraps to
			// songs_urls.length - 1, the last track.
			public void onClick(View v) {
				
				// check if there is any other song before the current song 
				if (counter > 0) {
					
					// Decrease the counter in order to move back to the previous song
					counter = counter -1;

					try {
						
						// Any exception from reset is swallowed so that loading still goes ahead.
						mediaPlayer.reset();
                   } catch (Exception e) {
						
				   }

					try {
						mediaPlayer
								.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}

				} else {
					// play the last song in the array
					counter = songs_urls.length - 1;
					
					try {
						// Same reset, load and prepare sequence for the last index, the wraparound
						// case.
						mediaPlayer.reset();
                   } catch (Exception e) {
						
				   }
					

					try {
						mediaPlayer
								.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}

				}
				  // As with next, the label and interstitial are handled after either branch.
				  name.setText(songs_title[counter]);
				  if(mInterstitialAd.isLoaded())
	                 {
	                     mInterstitialAd.show();
	                	 requestNewInterstitial();
	                  }
			}  
		});

      //Function will be implemented when play button be clicked
        btn_play.setOnClickListener(new OnClickListener() {

			// Toggles on isPlaying: a playing track is paused in place; otherwise the player
			// either gets its first source loaded or resumes the track it already holds.
			public void onClick(View v) {
				
	               	   // if the song is playing pause it else will play the current song 
                       if (mediaPlayer.isPlaying()) {
                    	   btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
                    	   // pause keeps the source loaded, so the next press reaches the else
                    	   // branch, where prepareAsync is rejected and start resumes from the
                    	   // same position.
                    	   mediaPlayer.pause();
					
				  } else {
					  btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
					
				
		          // Succeeds only while the player has no source, as on a fresh launch with
		          // nothing tapped; once a track is loaded, setDataSource throws
		          // IllegalStateException, which is logged, and the loaded track is kept.
		          try {
						mediaPlayer
								.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						mediaPlayer.prepareAsync();
					} catch (IllegalStateException e) {
						// A paused or finished track is prepared already, so it plays on here.
						mediaPlayer.start();
					}

				}
				  
				             // The label and interstitial follow every play or pause press, not
				             // only a new track.
				             name.setText(songs_title[counter]);
				              if(mInterstitialAd.isLoaded())
	                           {
	                              mInterstitialAd.show();
	                              requestNewInterstitial();
	                           }	
			}
		});

		// This one-second timer restarts itself from onFinish, so the time label refreshes about
		// once per second until onBackPressed or onDestroy cancels it.
		timer = new CountDownTimer(1000,1000) {

			// With a 1000 ms span and a 1000 ms interval, onTick fires once at the start of each
			// run, so the label refreshes once per cycle from the poller's latest reading.
			@Override
			public void onTick(long millisUntilFinished) {

				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));

			}

			@Override
			public void onFinish() {
				// Calling start again from onFinish repeats the cycle with no end of its own; the
				// cancel calls in onBackPressed and onDestroy are what stop it.
				timer.start();
			}
		};
		// Started before any track plays, so the label shows 0:00 until the poller begins writing
		// currentPosition.
		timer.start();
		
    }


	/**
	 * Splits milliseconds into hours, minutes and seconds by division and remainder; for example
	 * 65,000 ms gives 0 h, 1 min, 5 s and becomes 1:05, while 3,725,000 ms gives 1 h, 125,000 /
	 * 60,000 = 2 min, 5 s and becomes 1:2:05.
	 */
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		// The hour part and its colon appear only when hours is above zero, so tracks under an
		// hour read as minutes:seconds.
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		// Minutes are never zero-padded, so two minutes show as 2 whether or not an hour part
		// precedes them.
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {

			finalTimerString = hours + ":";

		}

		// Seconds below 10 get a leading zero, so 5 seconds become 05 and 0 becomes 00.
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		return finalTimerString;

	}

	@Override
	public void onClick(View arg0) {
		
	}
   
	//to stop playing song when back button be pressed
        @Override
         public void onBackPressed()
        {
        	// stop halts the audio at once, before the activity finishes; the player itself is
        	// released later in onDestroy.
        	mediaPlayer.stop();
			timer.cancel();
    	    super.onBackPressed();
        }

	// However the activity goes (back, rotation or finish), the timer and the poller end here
	// and the player is freed.
	@Override
	protected void onDestroy() {
		// Cancelling here again covers exits that skip onBackPressed, and cancelling an already
		// cancelled timer has no effect.
		timer.cancel();
		// interrupt only signals the poller, which ends at its next sleep or loop check; if no
		// track was ever prepared, the thread never started and this has no effect.
		updateSeekBar.interrupt();
		mediaPlayer.release();
		super.onDestroy();
	}
        
   //Function to request ad
     private void requestNewInterstitial() 
      {	
         // Builds a request that marks one device as a test device and loads it into
         // mInterstitialAd; every show site checks isLoaded() first, so an ad still loading is
         // simply skipped.
         AdRequest adRequest = new AdRequest.Builder()
	             .addTestDevice("YOUR_DEVICE_HASH")  // An example device ID
	             .build();
         mInterstitialAd.loadAd(adRequest);
      }

}
