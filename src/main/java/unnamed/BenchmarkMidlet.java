/*
 * Runs one of four timing tests (loops, threads, zip archiving, array access) on the thread that
 * calls run(), choosing the test by selectedTest, which a menu command sets just before it starts
 * a thread on AppState.benchmark. Each test adds lines to the shared report string and produces a
 * score in milliseconds, where -1 marks a failed or skipped test. For a non-negative score, run()
 * sends the test name and score over HTTP and parses the XML reply with parseDevices into device
 * rows and images. The results go into a MessageForm stored in AppState.report, which must exist
 * before parseDevices runs because images are appended to it directly.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import ui.toolkit.Menu;
import ui.toolkit.form.item.LabelItem;
import ui.toolkit.form.item.PictureItem;
import xml.parser.ParseEvent;
import xml.parser.XmlParser;

public final class BenchmarkMidlet
  implements Lifecycle, Runnable
{
  /**
   * Holds the test menu titled by language string 138; the constructor fills it with one command
   * per test plus a back command.
   */
  private Menu menu = new Menu(AppState.languageStrings.entryValue(138), null);
  /**
   * Test index read by run(): 0 cycles, 1 threads, 2 archiving, 3 memory access. Any other value
   * matches no case, so score stays -1 and nothing is sent.
   */
  int selectedTest = 0;
  /**
   * Collects the report text during run(); the device listing later reuses it to build each row
   * before adding it.
   */
  private String report;
  
  public BenchmarkMidlet()
  {
    this.menu.append(new CyclesCommand(this));
    this.menu.append(new ThreadsCommand(this));
    this.menu.append(new ArchiveCommand(this));
    this.menu.append(new MemAccessCommand(this));
    this.menu.append(new BackCommand(this));
  }
  
  public final void run()
  {
    String testName = "";
    // The -1 start value is what makes an unknown test index count as a failure.
    long score = -1L;
    this.report = AppState.languageStrings.entryValue(115) + ":\n";
    TextForm progressForm = new TextForm(AppState.languageStrings.entryValue(142));
    progressForm.show();
    switch (this.selectedTest)
    {
    case 0: 
      testName = "cycles";
      score = 0L;
      progressForm.setText(AppState.languageStrings.entryValue(143) + " 'FOR'...");
      Vector timings = new Vector();
      String[] labels = { "FOR: ", "WHILE: " };
      // Collection is requested before the clock read, so a collection it starts falls outside the
      // timed span.
      System.gc();
      // A FOR loop, then a WHILE loop, of a million steps each runs between the clock reads.
      long loopStart = System.currentTimeMillis();
      long steps = 0L;
      for (int i = 0; i < 1000000; i++) {
        // Adds the counter's low bit, so steps is 500000 after this loop and 1000000 after the
        // WHILE loop.
        steps += i & 1;
      }
      long loopEnd = System.currentTimeMillis();
      timings.addElement(new Long(loopEnd - loopStart));
      progressForm.setText(AppState.languageStrings.entryValue(143) + " 'WHILE'...");
      System.gc();
      loopStart = System.currentTimeMillis();
      int step = 0;
      while (step < 1000000) {
        steps += step & 1;
        step++;
      }
      loopEnd = System.currentTimeMillis();
      timings.addElement(new Long(loopEnd - loopStart));
      // Writes one line per timing and sums them: FOR 120 ms and WHILE 150 ms give the lines "FOR:
      // 120 mSec" and "WHILE: 150 mSec" and a score of 270.
      for (int i = 0; i < timings.size(); i++)
      {
        this.report += labels[i] + timings.elementAt(i).toString() + " mSec\n";
        score += ((Long)timings.elementAt(i)).longValue();
      }
      break;
    case 1: 
      testName = "threads";
      // Slot 0 first holds the single timed IdleTask thread; the loop below then reuses the array
      // for ten SpareTask threads.
      Thread[] threads = new Thread[10];
      score = 0L;
      progressForm.setText(AppState.languageStrings.entryValue(144) + "  thread...");
      
      System.gc();
      // The single-thread time covers creating, starting and joining one thread, so it includes
      // thread start-up cost.
      long threadStart = System.currentTimeMillis();
      threads[0] = new Thread(new IdleTask(this));
      threads[0].start();
      try
      {
        threads[0].join();
      }
      catch (InterruptedException ex)
      {
        System.out.println("Thread::join()" + ex.toString());
      }
      long threadEnd = System.currentTimeMillis();
      this.report += AppState.languageStrings.entryValue(144) + "thread: " + Long.toString(threadEnd - threadStart) + " mSec\n";
      
      score += threadEnd - threadStart;
      progressForm.setText(AppState.languageStrings.entryValue(144) + "threads[10]...");
      System.gc();
      threadStart = System.currentTimeMillis();
      // If creating or starting a thread throws, the loop stops, and only the threads started so
      // far take part in the timing.
      for (int i = 0; i < 10; i++) {
        try
        {
          threads[i] = new Thread(new SpareTask(this));
          threads[i].start();
        }
        catch (Exception ex)
        {
          System.out.println("Thread::" + ex.toString());
          System.gc();
          System.gc();
          break;
        }
      }
      // Only the slots filled above are joined; the loop stops at the first null slot.
      for (int i = 0; i < 10 && threads[i] != null; i++) {
        try
        {
          threads[i].join();
        }
        catch (InterruptedException ex)
        {
          System.out.println("Thread::join()" + ex.toString());
        }
      }
      long threadsEnd = System.currentTimeMillis();
      this.report += AppState.languageStrings.entryValue(144) + "threads[10]: " + Long.toString(threadsEnd - threadStart) + " mSec\n";
      
      // The threads score is the single-thread interval plus the ten-thread interval.
      score += threadsEnd - threadStart;
      break;
    case 2: 
      testName = "archiving";
      score = 0L;
      // The archiving test runs only when the FileConnection version property is exactly "1.0".
      if ("1.0".equals(System.getProperty("microedition.io.file.FileConnection.version")))
      {
        progressForm.setText(AppState.languageStrings.entryValue(146));
        if ((AppState.dirPath == null) || (AppState.dirPath.equals("")))
        {
          this.report += "Invalid path\n";
          
          score = -1L;
        }
        else
        {
          Runtime.getRuntime().gc();
          
          // At least 128000 bytes must be free after collection, since the test holds 64 KiB of
          // data and the archive in memory.
          long freeMemory = Runtime.getRuntime().freeMemory();
          if (freeMemory < 128000L)
          {
            this.report += "OutOfMemory\n";
            
            score = -1L;
          }
          else
          {
            try
            {
              progressForm.setText(AppState.languageStrings.entryValue(147));
              FileConnection fileConnection = 
                (FileConnection)Connector.open("file:///" + AppState.dirPath);
              // Requires that the path exists and is a directory; otherwise the test fails without
              // writing anything.
              if ((!fileConnection.exists()) || (!fileConnection.isDirectory()))
              {
                this.report += "dir not correct\n";
                
                score = -1L;
                fileConnection.close();
              }
              else
              {
                fileConnection.close();
                fileConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + "newfile.txt");
                // The file is created if absent and truncated to zero length, so earlier content
                // cannot change the 65536 bytes being packed.
                if (!fileConnection.exists())
                {
                  fileConnection.create();
                }
                fileConnection.truncate(0L);
                OutputStream out = fileConnection.openOutputStream();
                byte[] data = new byte[65536];
                // Each of the 4096 blocks of 16 bytes gets the values 0 to 15, filling all 65536.
                for (int i = 0; i < 4096; i++) {
                  for (int j = 0; j < 16; j++) {
                    data[i * 16 + j] = ((byte)j);
                  }
                }
                out.write(data);
                out.close();
                fileConnection.close();
                progressForm.setText(AppState.languageStrings.entryValue(148));
                // The packing time covers reading the file back, compressing it in memory and
                // writing the archive file.
                long packStart = System.currentTimeMillis();
                
                ByteArrayOutputStream archiveOut = new ByteArrayOutputStream();
                ZipOutputStream zipOut = new ZipOutputStream(archiveOut);
                // Sets the compression method to deflate and the level to the best compression
                // before any entry is added.
                zipOut.setMethod(ZipOutputStream.DEFLATED);
                zipOut.setLevel(Deflater.BEST_COMPRESSION);
                fileConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + "newfile.txt");
                InputStream in = fileConnection.openInputStream();
                // The buffer is sized from the file's reported size, and readFully fills it
                // completely or throws.
                byte[] fileData = new byte[(int)fileConnection.fileSize()];
                new DataInputStream(in).readFully(fileData);
                in.close();
                fileConnection.close();
                zipOut.putNextEntry(new ZipEntry("newfile.txt"));
                zipOut.write(fileData);
                zipOut.closeEntry();
                zipOut.close();
                // The archive bytes stay in memory and are the input for unpacking, so unpacking
                // does not read the written zip file.
                byte[] archive = archiveOut.toByteArray();
                progressForm.setText(AppState.languageStrings.entryValue(149));
                fileConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + "arhive.zip");
                if (!fileConnection.exists()) {
                  fileConnection.create();
                }
                fileConnection.truncate(0L);
                out = fileConnection.openOutputStream();
                out.write(archive);
                out.close();
                fileConnection.close();
                long packEnd = System.currentTimeMillis();
                // Both the reported and the scored time are the elapsed packing time divided by 64
                // in integer arithmetic: 1300 ms gives 20.
                this.report += AppState.languageStrings.entryValue(150) + Long.toString((packEnd - packStart) / 64L) + "mSec\n";
                
                score += (packEnd - packStart) / 64L;
                fileConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + "newfile.txt");
                // Removes the source file before unpacking, because the extracted entry is written
                // under the same name.
                if (fileConnection.exists()) {
                  fileConnection.delete();
                }
                fileConnection.close();
                Runtime.getRuntime().gc();
                System.gc();
                progressForm.setText(AppState.languageStrings.entryValue(151));
                long unpackStart = System.currentTimeMillis();
                
                ByteArrayInputStream archiveIn = new ByteArrayInputStream(archive);
                ZipInputStream zipIn = new ZipInputStream(archiveIn);
                Runtime.getRuntime().gc();
                System.gc();
                // Only the first entry is read; its stored name, "newfile.txt", sets the output
                // file path.
                ZipEntry entry = zipIn.getNextEntry();
                String entryName = entry.getName();
                ByteArrayOutputStream unpackedOut = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int readCount;
                // Copies the decompressed bytes in chunks of up to 1024 bytes until the entry ends
                // with -1.
                while ((readCount = zipIn.read(buffer)) != -1) {
                  unpackedOut.write(buffer, 0, readCount);
                }
                byte[] unpacked = unpackedOut.toByteArray();
                fileConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + entryName);
                if (fileConnection.exists()) {
                  fileConnection.delete();
                }
                fileConnection.create();
                out = fileConnection.openOutputStream();
                out.write(unpacked);
                out.flush();
                out.close();
                fileConnection.close();
                // The unpacking time covers decompression and writing the file, and is also
                // divided by 64 for the report and the score.
                long unpackEnd = System.currentTimeMillis();
                this.report += AppState.languageStrings.entryValue(152) + Long.toString((unpackEnd - unpackStart) / 64L) + "mSec\n";
                
                score += (unpackEnd - unpackStart) / 64L;
                // The extracted file and the archive are deleted after timing, so cleanup does not
                // count toward the score.
                FileConnection cleanupConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + entryName);
                cleanupConnection.delete();
                cleanupConnection.close();
                cleanupConnection = 
                  (FileConnection)Connector.open("file:///" + AppState.dirPath + "arhive.zip");
                cleanupConnection.delete();
                cleanupConnection.close();
              }
            }
            catch (Exception ex)
            {
              System.out.println("ERROR: " + ex.toString());
              this.report += ex.toString() + "\n";
              // Any exception in the file or zip steps marks the test failed and adds the
              // exception text to the report.
              score = -1L;
            }
          }
        }
      }
      else
      {
        // The report is replaced, not extended, so its header line is dropped in this case.
        this.report = "SR-75 not support\n";
        score = -1L;
      }
      break;
    case 3: 
      testName = "mem_access";
      Runtime.getRuntime().gc();
      long freeMemory = Runtime.getRuntime().freeMemory();
      // Uses the same 128000-byte free memory minimum as the archiving test.
      if (freeMemory < 128000L)
      {
        this.report += "OutOfMemory\n";
        
        score = -1L;
      }
      else
      {
        progressForm.setText(AppState.languageStrings.entryValue(154));
        progressForm.setText(AppState.languageStrings.entryValue(155));
        
        Runtime.getRuntime().gc();
        // The fill time covers writing 'a' into each of 65536 chars of an array allocated before
        // the clock read.
        char[] chars = new char[65536];
        long fillStart = System.currentTimeMillis();
        for (int i = 0; i < 65536; i++) {
          chars[i] = 'a';
        }
        long fillEnd = System.currentTimeMillis();
        long fillTime = fillEnd - fillStart;
        this.report += AppState.languageStrings.entryValue(156) + Long.toString(fillTime) + " mSec\n";
        
        progressForm.setText(AppState.languageStrings.entryValue(157));
        Runtime.getRuntime().gc();
        // The access time covers one read of the whole array between the two clock reads.
        long accessStart = System.currentTimeMillis();
        int sum = 0;
        for (int i = 0; i < 65536; i++) {
          sum += chars[i];
        }
        long accessEnd = System.currentTimeMillis();
        // The score is the fill time plus the read time: 4 ms and 3 ms give 7.
        score = fillTime + (accessEnd - accessStart);
        this.report += AppState.languageStrings.entryValue(158) + Long.toString(accessEnd - accessStart) + " mSec\n";
      }
      break;
    }
    // The result form is created before the network request because parseDevices appends
    // downloaded images to AppState.report.
    AppState.report = new MessageForm(AppState.languageStrings.entryValue(159), AppState.languageStrings.entryValue(104), null);
    
    AppState.report.setListener(AppState.benchmark);
    Vector devices = null;
    // Only a successful test is reported to the rating service.
    if (score >= 0L) {
      try
      {
        progressForm.setText(AppState.languageStrings.entryValue(160));
        
        // send the result and receive the device rating list
        String response = AppState.textUtils.readUtf8(
          "http://ratings.example/PhoneInfo/phones/raiting.php?device=" + System.getProperty("microedition.platform") + "&act=" + testName + "&value=" + score);
        
        // The reply string is converted to bytes and read back through a reader, both with the
        // platform's default encoding, before the XML parser reads it.
        InputStream input = new ByteArrayInputStream(response.getBytes());
        InputStreamReader reader = new InputStreamReader(input);
        XmlParser parser = new XmlParser(reader);
        devices = new Vector();
        // Because devices is set before parsing, an exception during parsing leaves the rows
        // parsed so far in place for display.
        parseDevices(devices, parser);
      }
      catch (Exception ex)
      {
        System.out.println("load: " + ex.toString());
        
        // On failure the report is replaced by the error text; devices stays null if the request
        // itself failed.
        this.report = "Error: " + ex.toString();
      }
    }
    AppState.report.addText(this.report);
    if (score >= 0L)
    {
      AppState.report.addText(AppState.languageStrings.entryValue(161));
      if (devices != null)
      {
        // i counts the rows shown; before the sixth row (i == 5) a "..." line is added, and a
        // selected sixth row gets another "..." after it.
        int i = 0;
        Enumeration elements = devices.elements();
        while (elements.hasMoreElements())
        {
          // Each row holds the name, grade and select values in the order parseDevices stores
          // them.
          Vector device = (Vector)elements.nextElement();
          String name = (String)device.elementAt(0);
          String grade = (String)device.elementAt(1);
          String selected = (String)device.elementAt(2);
          this.report = AppState.languageStrings.entryValue(162) + " " + name + AppState.languageStrings.entryValue(163) + grade;
          
          if (i == 5) {
            AppState.report.addText("...");
          }
          // Only the exact string "true" marks the row as selected; a missing select attribute
          // gives "false".
          if (selected.equals("true"))
          {
            this.report = AppState.languageStrings.entryValue(164) + this.report;
            if (i == 5)
            {
              AppState.report.addHighlightedText(this.report, 16711680);
              AppState.report.addText("...");
            }
            else
            {
              AppState.report.addHighlightedText(this.report, 16711680);
            }
          }
          else
          {
            AppState.report.addText(this.report);
          }
          i++;
        }
      }
    }
    AppState.report.show();
  }
  
  /**
   * Reads parser events until an end tag or the end of the document. After each start tag it calls
   * itself to consume the children and that element's end tag, so the outer loop resumes with the
   * next sibling. Other event types are skipped. Rows for device elements go into devices; img
   * elements add pictures to AppState.report.
   */
  private static void parseDevices(Vector devices, XmlParser parser)
  {
    boolean done = false;
    do
    {
      ParseEvent event = parser.read();
      switch (event.getType())
      {
      // A start tag opens an element; an end tag or the end of the document ends the current level.
      case ParseEvent.START_TAG: 
        if ("device".equals(event.getName()))
        {
          Vector device = new Vector();
          device.addElement(event.getValue("name"));
          device.addElement(event.getValue("grade"));
          device.addElement(event.getValue("select", "false"));
          devices.addElement(device);
        }
        else if ("img".equals(event.getName()))
        {
          // An img element with an empty or missing src is skipped; otherwise the image and its
          // alt text are appended centered to the result form.
          String src = event.getValue("src", "");
          String alt = event.getValue("alt", "");
          if (!src.equals("")) {
            try
            {
              MessageForm target = AppState.report;
              InputStream imageStream = AppState.textUtils.openConnection(src);
              PictureItem picture = new PictureItem();
              try
              {
                picture.setAlignment(Graphics.HCENTER);
                picture.setImage(Image.createImage(imageStream));
                target.append(picture);
                LabelItem label = new LabelItem(alt);
                label.setAlignment(Graphics.HCENTER);
                target.append(label);
              }
              catch (IOException ex) {}
              finally
              {
                imageStream.close();
              }
            }
            catch (Exception ex)
            {
              System.out.println("Error load images: " + ex.toString());
            }
          }
        }
        // child elements are read by a nested pass until their end event
        parseDevices(devices, parser);
        break;
      case ParseEvent.END_DOCUMENT: 
      case ParseEvent.END_TAG: 
        done = true;
      }
    } while (!done);
  }
  
  /**
   * Both show() and onStart() display the test menu.
   */
  public final void show()
  {
    this.menu.show();
  }
  
  public final void onStart() {
    this.menu.show();
  }
  
  /**
   * Stopping needs no work, because a running test thread is neither tracked nor stopped here.
   */
  public final void onStop() {}
}
