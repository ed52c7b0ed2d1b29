/**
 * Groups three FlagSet pairs, one each for help, high scores and story, all created in the
 * constructor; resetFlags puts all six booleans back to false, the value a new FlagSet starts
 * with.
 */
public final class FlagHolder
{
	public FlagSet helpFlags;

	public FlagSet highScoreFlags;

	public FlagSet storyFlags;

	public FlagHolder()
	{
        this.helpFlags = new FlagSet();
        this.highScoreFlags = new FlagSet();
        this.storyFlags = new FlagSet();
	}

	public final void resetFlags()
	{
        this.helpFlags.flagTwo = false;
        this.helpFlags.flagOne = false;
        this.highScoreFlags.flagTwo = false;
        this.highScoreFlags.flagOne = false;
        this.storyFlags.flagTwo = false;
        this.storyFlags.flagOne = false;
	}

	public static class FlagSet
	{
		public boolean flagOne = false;

		public boolean flagTwo = false;
	}
}
