/*
 * Command-line tool that converts one XML file into a binary file written to the same folder. main
 * sets up log4j, then run checks the argument count and calls parseArgs, which stores the
 * directory, file name, target, channel, fsst mode and debug flag in static fields. parseArgs
 * exits with -1 at the first bad argument. run then builds the input and output paths from those
 * fields and times XmlBinaryGenerator.generate2. It logs the start and stop times and writes the
 * resulting bytes with writeFile. The static fields are shared state, so parseArgs must finish
 * before any path is built.
 */
package app.converter;

import java.io.File;
import java.util.Calendar;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ConverterMain {

    private final static Logger log = Logger.getLogger(ConverterMain.class);

    /**
     * Stays null until parseArgs accepts an existing directory; run dereferences it without a
     * check.
     */
    private static File directory = null;
    private static String xmlFileName = null;
    /**
     * Defaults for target, channel and fsst mode; parseArgs replaces each one or exits, so a
     * finished parse never leaves them at these values.
     */
    private static TargetPlatform target = TargetPlatform.x86_PC;
    private static Channel channel = Channel.A;
    private static FsstMode fsstMode = FsstMode.st;
    private static boolean debug = false;


    public static void main(String[] args) {
        // Set before configureLogging, so it is in place before any appender is created.
        System.setProperty("log4j1.compatibility", "true");
        configureLogging();
        new ConverterMain().run(args);
    }

    /**
     * Run xml2bin conversion
     *
     * @param args command line arguments
     */
    public void run(String[] args) {
        // Five arguments are required and the sixth (debug) is optional; with fewer than five, the
        // usage text, including the arguments found, is logged and the process exits.
        if (args.length < 5) {
            printUsageAndExit(args);
        } else {
            parseArgs(args);
        }

        // Parts are joined with the platform's separator, e.g. "/tmp" and "a.xml" give "/tmp/a.xml".
        // The output goes to the same folder as "/tmp/a.bin".
        String inputFileFullPath = directory.getPath() + File.separator + xmlFileName;
        // Drops the last four characters whatever they are, e.g. "data.xml" becomes "data", so the
        // output is "data.bin".
        String baseFilename = xmlFileName.substring(0, xmlFileName.length() - ".xml".length());
        String outputFileFullPath = directory.getPath() + File.separator + baseFilename + ".bin";

        // Set the messages depth
        Logger.getRootLogger().setLevel(Level.DEBUG);

        Calendar cal = Calendar.getInstance();
        // The pattern gives the time of day plus milliseconds, e.g. "14:05:09:123".
        String starttimeString = (String.format("%1$tT:%1$tL", cal));


        try {
            // Receives the values that parseArgs validated; debug only reaches the generator
            // through this call.
            byte[] binaryDocument = XmlBinaryGenerator.generate2(inputFileFullPath, target, channel, fsstMode, debug);

            cal = Calendar.getInstance();
            String stoptimeString = (String.format("%1$tT:%1$tL", cal));
            log.trace("Starttime = " + "\"" + starttimeString + "\"");
            log.trace("Stoptime  = " + "\"" + stoptimeString + "\"");

            XmlBinaryGenerator.writeFile(binaryDocument, outputFileFullPath);
        } catch (Exception e1) {
            // A failed conversion or write exits with -1, like a bad argument.
            e1.printStackTrace();
            System.exit(-1);
        }
    }


    /**
     * BasicConfigurator adds a console appender to the root logger, so each further call adds
     * another appender.
     */
    public static void configureLogging() {
        BasicConfigurator.configure();
    }

    /**
     * Builds the option lists from values(), so new enum constants appear in the help text without
     * changes here.
     */
    public static void printUsage(String[] args) {
        printArgs(args);
        log.error("\n");
        log.error(" List of args should be: ");
        log.error("  arg[0] path to xml file e.g. E:\\temp");
        log.error("  arg[1] xml file name, e.g. myxmlfile.xml");
        log.error("  arg[2] target: ");
        for (int i = 0; i < TargetPlatform.values().length; i++)
            log.error("          " + TargetPlatform.values()[i]);
        log.error("  arg[3] channel:");
        for (int i = 0; i < Channel.values().length; i++)
            log.error("          " + Channel.values()[i]);
        log.error("  arg[4] fsst: ");
        for (int i = 0; i < FsstMode.values().length; i++)
            log.error("          " + FsstMode.values()[i]);
        log.error("  arg[5] debug: \"debug\" or \"nodebug\" to get intermediate files and debug print or not  ");


    }

    public static void printArgs(String[] args) {
        log.error(" Found args: ");
        for (int i = 0; i < args.length; i++)
            log.error(" " + args[i] + " ");
    }

    /**
     * Checks arguments in order and exits at the first failure, so later arguments are never
     * examined; it needs at least five elements.
     */
    public static void parseArgs(String[] args) {
        File tmpDirectory = new File(args[0]);
        if (tmpDirectory.isDirectory()) {
            directory = tmpDirectory;
        } else {
            log.error("initargs - path not found " + args[0], null);
            System.exit(-1);
        }

        File[] files = directory.listFiles();
        boolean fileOk = false;
        for (File file : files) {
            // The file name must match a directory entry exactly, with case, unlike the enum
            // arguments below.
            if (file.getName().compareTo(args[1]) == 0) {
                xmlFileName = args[1];
                fileOk = true;
                break;
            }
        }
        if (fileOk == false) {
            log.error("initargs - file not found " + args[1], null);
            System.exit(-1);
        }

        boolean found = false;
        for (int i = 0; i < TargetPlatform.values().length; i++) {
            // Matches the constant's toString while ignoring case, e.g. "X86_pc" selects x86_PC.
            if (TargetPlatform.values()[i].toString().toLowerCase().compareTo(args[2].toLowerCase()) == 0) {
                target = TargetPlatform.valueOf(TargetPlatform.values()[i].toString());
                found = true;
                break;
            }
        }

        if (found) {
        } else {
            log.error("initargs - target unknown " + args[2], null);
            System.exit(-1);
        }

        found = false;
        for (int i = 0; i < Channel.values().length; i++) {
            if (Channel.values()[i].toString().toLowerCase().compareTo(args[3].toLowerCase()) == 0) {
                channel = Channel.valueOf(Channel.values()[i].toString());
                found = true;
                break;
            }
        }
        if (found) {
        } else {
            log.error("initargs - channel unknown " + args[3], null);
            System.exit(-1);
        }

        found = false;
        for (int i = 0; i < FsstMode.values().length; i++) {
            if (FsstMode.values()[i].toString().toLowerCase().compareTo(args[4].toLowerCase()) == 0) {
                fsstMode = FsstMode.valueOf(FsstMode.values()[i].toString());
                found = true;
                break;
            }
        }
        if (found) {
        } else {
            log.error("initargs - fsst not set " + args[4], null);
            System.exit(-1);
        }

        // Only "debug", in any case, sets the flag; "nodebug", any other word or no sixth argument
        // leaves it false.
        if (args.length > 5) {
            if (args[5].toLowerCase().compareTo("debug") == 0) {
                debug = true;
            } else if (args[5].toLowerCase().compareTo("nodebug") == 0) {
                debug = false;
            } else debug = false;
        }
    }

    private static void printUsageAndExit(String[] args) {
        printUsage(args);
        System.exit(-1);
    }

}
