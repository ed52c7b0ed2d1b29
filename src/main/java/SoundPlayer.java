/*
 * Wraps one javax.microedition.media Player: load replaces any previous player with a realized one
 * built from a class-path resource and sets its volume to 100, play starts it only when the given
 * state is 1, and stop halts it.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer
{
    private Player player = null;

    public VolumeControl volumeControl = null;

    private byte playState = 1;

    public final void load(String source, String type)
    {
        try
        {
            if (this.player != null)
            {
                this.player.close();
            }

            // Cleared first, so a failed load leaves player and volumeControl null rather than
            // a closed player and its control.
            this.player = null;
            this.volumeControl = null;

            this.player = Manager.createPlayer(
                    this.getClass().getResourceAsStream(source), type);
            this.player.realize();

            this.volumeControl = (VolumeControl)this.player.getControl("VolumeControl");
            // If getControl returns null, this call throws, and the catch leaves volumeControl
            // null while player stays realized.
            this.volumeControl.setLevel(100);
        }
        catch (Exception e)
        {
            System.out.println("createMusic" + e.toString());
        }
    }

    public final boolean play(int loopCount, byte playState)
    {
        try
        {
            // If load failed, player is null here, so a state of 1 ends in the catch and the
            // method returns false.
            this.playState = playState;
            // Only state 1 allows playback
            if (this.playState == 1)
            {
            	this.player.setLoopCount(loopCount);
            	this.player.start();
                return true;
            }
        }
        catch (Exception e)
        {
            System.out.println("sound_play" + e.toString());
        }

        return false;
    }

    public final boolean stop()
    {
        try
        {
            if (this.player != null)
            {
                this.player.stop();
            }
            // stop returns false whether or not a player was stopped.
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
