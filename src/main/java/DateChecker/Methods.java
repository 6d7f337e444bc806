/*
 * Splits text into sentences with position labels, prints date and time values, and compares or
 * lists calendar dates. main drives a demo: it splits 100 copies of one paragraph, prints every
 * sentence and label, then prints the current time, the gap between two calendar dates in several
 * units, and the current time as bare digits. checkDate and getAllDatesbetween are called by
 * nothing here. The methods are static and share no state apart from the DATE_FORMAT_NOW pattern
 * that now() uses.
 */
package DateChecker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

public class Methods {
	/**
	 * Pattern with a 24-hour clock (HH), read only by now().
	 */
	public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";

	public static void main(String[] args) {

		
			ArrayList<String> textData = new ArrayList<String>();
			// Each of the 100 elements gets its own label number in fuzzyTextToSentences, so the
			// labels run from startNum to startNum + 99.
			for(int i=0;i != 100;i++){
			textData.add("The two main forms of modern RAM are static RAM (SRAM) and dynamic RAM (DRAM). In static RAM, a bit of data is stored using the state of a flip-flop. This form of RAM is more expensive to produce, but is generally faster and requires less power than DRAM and, in modern computers, is often used as cache memory for the CPU. DRAM stores a bit of data using a transistor and capacitor pair, which together comprise a memory cell. The capacitor holds a high or low charge (1 or 0, respectively), and the transistor acts as a switch that lets the control circuitry on the chip read the capacitor's state of charge or change it. As this form of memory is less expensive to produce than static RAM, it is the predominant form of computer memory used in modern computers.Both static and dynamic RAM are considered volatile, as their state is lost or reset when power is removed from the system. By contrast, Read-only memory (ROM) stores data by permanently enabling or disabling selected transistors, such that the memory cannot be altered. Writeable variants of ROM (such as EEPROM and flash memory) share properties of both ROM and RAM, enabling data to persist without power and to be updated without requiring special equipment. These persistent forms of semiconductor ROM include USB flash drives, memory cards for cameras and portable devices, etc. As of 2007, NAND flash has begun to replace older forms of persistent storage, such as magnetic disks and tapes, while NOR flash is being used in place of ROM in netbooks and rugged computers, since it is capable of true random access, allowing direct code execution.ECC memory (which can be either SRAM or DRAM) includes special circuitry to detect and/or correct random faults (memory errors) in the stored data, using parity bits or error correction code.In general, the term RAM refers solely to solid-state memory devices (either DRAM or SRAM), and more specifically the main memory in most computers. In optical storage, the term DVD-RAM is somewhat of a misnomer since, like CD-RW, a rewriteable DVD must be erased before it can be rewritten");
			}
			int startNum = 0xff;
			ArrayList<String> result = fuzzyTextToSentences(textData,startNum);
			// The result holds every sentence first and then every label, so this prints all
			// sentences before any label.
			for(int i=0;i <= result.size()-1;i++){
				System.out.println(result.get(i)+"\n");
			}
			System.out.println("Now : "+now());
			Calendar calendar1 = Calendar.getInstance() ; 
	        Calendar calendar2 = Calendar.getInstance() ; 
	 
	        // Calendar months are zero-based, so 1 and 7 are the second and eighth months. set(y,
	        // m, d) keeps the time of day from getInstance, so the two instants differ by whole
	        // days plus the few milliseconds between the two getInstance calls.
	        calendar1.set(2007, 1, 19) ; 
	        calendar2.set(2007, 7, 01) ;
	         
	        long milliseconds1 = calendar1.getTimeInMillis() ; 
	        long milliseconds2 = calendar2.getTimeInMillis() ; 
	 
	        // Each unit below is a separate integer division of the same total, so each value is a
	        // truncated total and not part of an h:m:s breakdown. Days are rounded, since a
	        // daylight-saving change between the dates moves the total by an hour.
	        long diff = milliseconds2 - milliseconds1 ; 
	        long diffSeconds = diff / 1000 ;
	        long diffMinutes = diff / (60 * 1000) ; 
	        long diffHours = diff / (60 * 60 * 1000) ; 
	        long diffDays = Math.round(diff / (24 * 60 * 60 * 1000.0)) ; 
	        
	        System.out.println("\nThe Date Different Example") ;
	        System.out.println("Time in milliseconds: " + diff + " milliseconds.") ; 
	        System.out.println("Time in seconds: " + diffSeconds + " seconds.") ; 
	        System.out.println("Time in minutes: " + diffMinutes + " minutes.") ; 
	        System.out.println("Time in hours: " + diffHours + " hours.") ; 
	        System.out.println("Time in days: " + diffDays + " days.") ; 
	        System.out.println("La capacit\ufffd di guardare a un elemento e ricordare ci\ufffd che sembrava solo un secondo di osservazione, o memorizzazione, \ufffd un esempio di memoria sensoriale");
			Calendar now = Calendar.getInstance();
			// %< reuses the same argument, so this prints hour, minute, day, month and year with
			// no separators: two digits each, then a four-digit year.
			System.out.println(String.format("%tH%<tM%<td%<tm%<tY", now));
	
	}
	/**
	 * Returns true when endDate ("dd/MM/yyyy") is on or before today, and false when it is later,
	 * printing a message either way. A string the format can't parse throws ParseException.
	 */
	public static boolean checkDate(String endDate) throws ParseException { 
        DateFormat dfm = new SimpleDateFormat("dd/MM/yyyy");
        Date end = dfm.parse(endDate);
        Calendar calendar = Calendar.getInstance();
        // Formatting today and parsing it back drops the time of day, so the comparison is by
        // calendar date only. An endDate equal to today compares as 0 and returns true.
        String getDate = dfm.format(calendar.getTime());
        Date todaysDate = dfm.parse(getDate);
        if(end.compareTo(todaysDate) <= 0){
            System.out.println("Today Date is Lesser than my Date");
            return true;
        }
        else if(end.compareTo(todaysDate) > 0){
            System.out.println("Today Date is Greater than my date");
            return false;
        }
        System.out.println("Both Dates are equal");
        return true;
    }
	/**
	 * Returns one list holding every sentence of every element, followed by one label per sentence
	 * in the same order. A label is "pos/n", where pos counts sentences within the element from 1
	 * and n is startNum plus the element's index. Label k sits at index sentenceCount + k. With
	 * startNum 5 and elements of 2 and 1 sentences, the labels are "1/5", "2/5", "1/6". Empty
	 * input gives an empty list.
	 */
	public static ArrayList<String> fuzzyTextToSentences(ArrayList<String> textData,int startNum){
		ArrayList<String> result = new ArrayList<String>();
		ArrayList<String> number = new ArrayList<String>();
		ArrayList<String> newList = new ArrayList<String>();
		int size = textData.size();
		String container="";
		//Loop through the Arraylist elements.
		for(int i=0,pos = 1;i<=size-1;i++,startNum++,pos=1){
			container = textData.get(i);
			// StringTokenizer drops empty tokens, so ".." yields no empty sentence. Text after the
			// last full stop still becomes a sentence, and leading spaces are kept.
			StringTokenizer st = new StringTokenizer(container, ".");
			//Tokenize each element in the Arraylist by full-stop to extract each sentence.
			while (st.hasMoreTokens()) {
				result.add(st.nextToken());
				number.add(pos+"/"+startNum);
				pos++;
			}
		}
		newList.addAll(result);
		newList.addAll(number);
		return newList;
	}

	/**
	 * Formats the current time with DATE_FORMAT_NOW, in the default time zone.
	 */
	public static String now() {
	    Calendar cal = Calendar.getInstance();
	    SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW);
	    return sdf.format(cal.getTime());
	}
	/**
	 * Returns every date from datecreated to datefinished, both inclusive, as "yyyy-MM-dd" strings
	 * in ascending order, printing each one. If the start is after the end, the list is empty.
	 */
	public static ArrayList<String> getAllDatesbetween( String datecreated,String datefinished) throws ParseException{
		
		ArrayList<Date> allDates = new ArrayList<Date>();
		ArrayList<String> jobDates = new ArrayList<String>();
		
		
		DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date startDate = formatter.parse(datecreated);
		Date endDate = formatter.parse(datefinished);
		// Steps one calendar day at a time, so a daylight-saving change neither repeats nor drops
		// a date.
		Calendar day = Calendar.getInstance();
		long endTime =endDate.getTime() ;
		long curTime = startDate.getTime();
		while (curTime <= endTime) {
		    allDates.add(new Date(curTime));
		    day.setTimeInMillis(curTime);
		    day.add(Calendar.DATE, 1);
		    curTime = day.getTimeInMillis();
		}
		// Formatting with the same pattern drops the time of day that Date carries.
		for(int i=0;i<allDates.size();i++){
		    Date lDate = allDates.get(i);
		    String ds = formatter.format(lDate);
		    jobDates.add(ds);
		    System.out.println(" Date is ..." + ds); 
		}
		return jobDates;
		
		
	}
}
