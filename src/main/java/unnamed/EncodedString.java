/*
 * Holds four public int fields set by the constructor and offers two static helpers that turn int
 * arrays into strings. decode checks a header value against the average of the codes, while
 * fromCodes maps each int straight to a char.
 */
package unnamed;

public class EncodedString implements Step 
{
	public int start;
    public int end;
    public int step;
    public int first;
    public int last;
    
    public EncodedString(int first, int start, int end, int step)
    {
        this.first = first;
        this.start = start;
        this.end = end;
        this.step = step;
    }
    
    public EncodedString(){}

    /** Nothing runs it as a step. */
    public void execute() {
    }

    public static String decode(int[] codes)
    {
        int codeStart = 0;
        // A header below 100 makes the offset -48 (minus the value of '0'), so each code is raised
        // by 48. Otherwise each code is lowered by the array length.
        if(codes[0]<100)
            codeStart-='0';
        else codeStart = codes.length;
   
        String output = "";

        int total = 0;
        
        for(int i = 1; i<codes.length; i++)
        {
            output += (char) (codes[i] - codeStart);
            
            total +=codes[i];
        }

        // Only the codes after the header are averaged, with integer division. A one-element array
        // makes the divisor zero and throws ArithmeticException.
        int mean = total/(codes.length - 1);

        // Example: {14, 17, 17} has mean 34 / 2 = 17, which equals 14 + 3, so it returns two chars
        // of code 17 + 48 = 65. Any other mean gives null.
        if(mean == codes[0] + 3)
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
        for (int i = 0; i < array.length; i++)
        {
           str = str + ((char) array[i]); 
        }
        return str;
    }
}
