/*
 * Reads a chapter file as UTF-8 lines and turns them into an ordered list of ReadingSession items,
 * each holding either a text line or an image described by a BookInfo. parse walks the lines once:
 * a <ver> tag sends a message to the handler, a <bgimage> line is dropped, an <image> tag builds a
 * BookInfo, and any other line becomes text. An image placed left or right opens a caption block
 * that takes up to maxLines following untagged lines. These lines are stored on the image through
 * setUpdateTime before its session is added.
 */
package com.lansaNia.qbook.reader;

import android.os.Handler;
import android.os.Message;

import com.brinevik.framwork.util.AppUtil;
import com.lansaNia.qbook.config.ReaderConstants;
import com.lansaNia.qbook.config.StoragePaths;
import com.lansaNia.qbook.bean.BookInfo;
import com.lansaNia.qbook.bean.ReadingSession;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 文件解析类
 * */
public final class ContentParser {
    /**
     * Receives the version message from parseVersionTag; when it is null, the message is built but
     * not sent.
     */
    private Handler handler = null;

    public ContentParser(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns every line of the file at path, decoded as UTF-8, without line terminators. On an
     * IOException, including a missing file, the stack trace is printed and the lines read so far
     * are returned. An unreadable file therefore yields an empty list, not null.
     */
    public static ArrayList<String> readLines(String path) {
        
        ArrayList<String> results = new ArrayList<String>();
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String textLine = null;
            while ((textLine = reader.readLine()) != null) {
                results.add(textLine);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        
        return results;
    }

    /**
     * Returns sessions in line order; a null list yields an empty list. Tag checks run in a fixed
     * order (version, background, image), and the first one that matches consumes the whole line,
     * so any other text on that line is not kept as a text session.
     */
    public final ArrayList<ReadingSession> parse(ArrayList<String> list) {
        
        ArrayList<ReadingSession> sessions = new ArrayList<ReadingSession>();
        // Each parse starts with no caption block left over from an earlier chapter.
        ContentParser.inImageBlock = false;
        // The per-instance counters are cleared too, so one parser can be reused for another
        // chapter.
        lineCount = 0;
        textBuffer.delete(0, textBuffer.length());
        pendingImage = null;
        
        if (list != null) {
            for (int i = 0; i <= list.size() - 1; i++) {
                
                String line = list.get(i);
                if (parseVersionTag(line)) {
                    // 版本标识
                } else if (hasBackgroundTag(line)) {
                    // 背景标识
                } else if (parseImageTags(line, sessions)) {
                    // 包含图片标签信息
                    if (!ContentParser.inImageBlock) {
                        // An image placed left or right is added later, once its caption closes;
                        // any other image is added here at once, with no caption.
                        sessions.add(new ReadingSession(null, pendingImage));
                    }
                } else {
                    // 没有任何标签信息
                    if (ContentParser.inImageBlock) {
                        // With maxLines 7, the seventh caption line closes the block. Lines one to
                        // six each get a trailing newline and the seventh gets none, so the
                        // caption is seven lines joined by six newlines.
                        lineCount = lineCount + 1;
                        textBuffer.append(line);
                        if (lineCount >= maxLines) {
                            // 图片的备注最多为 maxLines 行
                            String content = textBuffer.toString();
                            pendingImage.setUpdateTime(content);
                            sessions.add(new ReadingSession(null, pendingImage));
                            lineCount = 0;
                            textBuffer.delete(0, textBuffer.length());
                            inImageBlock = false;
                        } else {
                            // 图片备注未超过 maxLines 行预览，追加一个\n进行换行
                            textBuffer.append("\n");
                        }
                    } else {
                        // Outside a caption block, each untagged line is its own text session.
                        sessions.add(new ReadingSession(line, null));
                    }
                }
            }
            // A block still open when the list ends is closed with the caption read so far.
            if (ContentParser.inImageBlock) {
                int len = textBuffer.length();
                // Every buffered line so far was followed by a newline, so the last character is
                // cut. With no caption lines the caption is empty.
                String content = len > 0 ? textBuffer.toString().substring(0, len - 1) : "";
                pendingImage.setUpdateTime(content);
                sessions.add(new ReadingSession(null, pendingImage));
                lineCount = 0;
                textBuffer.delete(0, textBuffer.length());
                ContentParser.inImageBlock = false;
            }
        }
        
        return sessions;
    }

    // 版本标识
    private boolean parseVersionTag(String line) {
        
        // Each <ver>...</ver> match sends a message with what 6, whose obj is true when the number
        // after the first colon exceeds ReaderConstants.layoutMode. For example, <ver>v:3</ver>
        // with layoutMode 2 sends true. A tag with no colon counts as version 0, and a non-numeric
        // value throws NumberFormatException out of parse.
        boolean bFlag = false;
        String parttern = "<ver>(.*?)</ver>";
        Pattern p = Pattern.compile(parttern);
        Matcher m = p.matcher(line); // 获得匹配器对象
        while (m.find()) {
            String imageInfo = m.group(0);
            imageInfo = imageInfo.replace("<ver>", "");
            imageInfo = imageInfo.replace("</ver>", "");
            String strVer = "";
            int index = imageInfo.indexOf(":");
            if (index != -1) {
                strVer = imageInfo.substring(index + 1);
            }
            int nVer = 0;
            if (strVer != null && !strVer.equals("")) {
                nVer = Integer.parseInt(strVer);
            }
            boolean bNewVer = (ReaderConstants.layoutMode < nVer) ? true : false;
            Message msg = new Message();
            msg.what = 6;
            msg.obj = bNewVer;
            if (handler != null) {
                handler.sendMessage(msg);
            }
            bFlag = true;
        }
        return bFlag;
    }

    // 背景标识
    private static boolean hasBackgroundTag(String line) {

        // Only reports whether the line contains a <bgimage> tag; its contents are not read.
        boolean bFlag = false;
        String parttern2 = "<bgimage>(.*?)</bgimage>";
        Pattern p2 = Pattern.compile(parttern2);
        Matcher m2 = p2.matcher(line); // 获得匹配器对象

        while (m2.find()) {
            bFlag = true;
        }

        return bFlag;
    }

    /**
     * Returns true when the line holds at least one <image> tag. Each match first closes any open
     * caption block, adding the earlier image with its caption. It then builds a new BookInfo from
     * the fields between '*' separators, each written as key:value.
     */
    private boolean parseImageTags(String line, ArrayList<ReadingSession> sessions) {
        
        boolean bFlag = false;
        String parttern = "<image>(.*?)</image>";
        Pattern p = Pattern.compile(parttern);
        Matcher m = p.matcher(line); // 获得匹配器对象
        while (m.find()) {
            if (ContentParser.inImageBlock) {
                // 预览信息处理
                int len = textBuffer.length();
                String content = len > 0 ? textBuffer.toString().substring(0, len - 1) : "";
                pendingImage.setUpdateTime(content);
                sessions.add(new ReadingSession(null, pendingImage));
                lineCount = 0;
                textBuffer.delete(0, textBuffer.length());
                ContentParser.inImageBlock = false;
            }

            String imageInfo = m.group(0);
            imageInfo = imageInfo.replace("<image>", "");
            imageInfo = imageInfo.replace("</image>", "");
            BookInfo msg = new BookInfo();
            // For example, "img_small_url:a.png*pos:left" sets bookId to the current book
            // directory plus "/a.png" and sets the remote path to "left", which opens a caption
            // block.
            String[] strVec = imageInfo.split("\\*");
            for (int j = 0; j < strVec.length; j++) {
                String strClr = strVec[j];
                if (strClr != null && !strClr.equals("")) {
                    String value = "";
                    int index = strClr.indexOf(":");
                    // The value is everything after the first colon. A field that ends in a colon
                    // gets an empty value, and empty values are skipped below.
                    if (index + 1 < strClr.length()) {
                        value = strClr.substring(index + 1);
                    }
                    // Keys are matched with contains, in this order, so a field matching several
                    // keys takes the first. width and height also skip the literal value "null".
                    if (strClr.contains("img_small_url:") && !AppUtil.isEmpty(value)) {
                        msg.bookId = StoragePaths.getCurrentBookDir() + File.separator + value;
                    } else if (strClr.contains("img_big_url:") && !AppUtil.isEmpty(value)) {
                        msg.bookName = StoragePaths.getCurrentBookDir() + File.separator + value;
                    } else if (strClr.contains("img_voice:") && !AppUtil.isEmpty(value)) {
                        msg.voice = value;
                    } else if (strClr.contains("img_video:") && !AppUtil.isEmpty(value)) {
                        msg.video = value;
                    } else if (strClr.contains("img_animation:") && !AppUtil.isEmpty(value)) {
                        msg.setLocalPath(value);
                    } else if (strClr.contains("width:") && (!AppUtil.isEmpty(value)) && (!"null".equals(value))) {
                        msg.coverWidth = value;
                    } else if (strClr.contains("height:") && (!AppUtil.isEmpty(value)) && (!"null".equals(value))) {
                        msg.coverHeight = value;
                    } else if (strClr.contains("pos:") && !AppUtil.isEmpty(value)) {
                        msg.setRemotePath(value);
                    }
                }
            }
            pendingImage = msg;
            // Only pos left or right opens a caption block; any other image is added by parse
            // right after this returns.
            if (pendingImage.getRemotePath().equals("left") || pendingImage.getRemotePath().equals("right")) {
                // 右嵌和左嵌处理,意味着需要绕排处理
                ContentParser.inImageBlock = true;
            }
            bFlag = true;
        }

        return bFlag;
    }
    
    /**
     * The image whose session is being built; it is added when its caption block closes.
     */
    BookInfo pendingImage = null;
    /**
     * The number of caption lines after which a block closes without a new tag.
     */
    private final int maxLines = 7;
    private int lineCount = 0;
    /**
     * The caption text gathered so far, with each line followed by a newline until the block
     * closes.
     */
    private StringBuffer textBuffer = new StringBuffer();
    /**
     * Static, so the open-block state is shared by all parser instances, while the buffer and
     * count belong to each instance. parse resets it on entry and closes it on exit.
     */
    private static boolean inImageBlock = false;
}
