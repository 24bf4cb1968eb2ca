package viewer;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import translate.TranslatorTest;

public class XML2BinDefaultFactoryTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test(timeout = 60000)
    public void printsTheDecodedTreeOfAConverterOutput() throws Exception {
        File bin = SampleBin.write(dir.getRoot(), 1);
        String expected = TranslatorTest.translateSample().describe(0);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(printed, true));
        try {
            XML2BinDefaultFactory.main(new String[] {bin.getPath()});
            while (!printed.toString().endsWith(System.lineSeparator())) {
                Thread.sleep(20);
            }
        } finally {
            System.setOut(console);
        }
        assertEquals(expected + System.lineSeparator(), printed.toString());
    }
}
