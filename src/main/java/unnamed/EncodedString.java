package unnamed;

public class EncodedString implements Step 
{
	public int start;
    public int end;
    public int step;
    public int first;
    public int last;
    
    public EncodedString(int value0, int start, int end, int step)
    {
        this.first = value0;
        this.start = start;
        this.end = end;
        this.step = step;
    }
    
    public EncodedString(){}

    /** Nothing runs it as a step. */
    public void execute() {
    }

    public static String decode(int[] musterCodes)
    {
        int codeStart = 0;
        if(musterCodes[0]<100)
            codeStart-='0';
        else codeStart = musterCodes.length;
   
        String output = "";

        int total = 0;
        
        for(int a1 = 1; a1<musterCodes.length; a1++)
        {
            output += (char) (musterCodes[a1] - codeStart);
            
            total +=musterCodes[a1];
        }

        int mean = total/(musterCodes.length - 1);

        if(mean == musterCodes[0] + 3)
        {
            return output;
        }
        else
        {
            return null;
        }
    }
    
    public static String fromCodes(int[] array)
    {
        String str = "";
        for (int a = 0; a < array.length; a++)
        {
           str = str + ((char) array[a]); 
        }
        return str;
    }
}
