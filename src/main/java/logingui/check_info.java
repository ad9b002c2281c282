/*
 * Reads and rewrites data/settings.epi, whose first line holds the username and second the key.
 * in_check stores its arguments with the same keep-first-line rule as the Register button and
 * returns its flag unchanged, false. reg_prod turns stored lines into product entries.
 */
package logingui;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

public class check_info {
    public boolean in_check(String info1, String info2){
        boolean okey = false;
        Path file_out = Paths.get("data","settings.epi");
        Charset rules = Charset.forName("UTF-8");
        ArrayList<String> incomming = new ArrayList();
        try{
            List<String> income = Files.readAllLines(file_out, rules);
            for(String interm : income){
                incomming.add(interm);
            }
        }
        catch(IOException e){}
        ArrayList<String> outgoing = new ArrayList();
        // With an empty or unreadable file both arguments are written; otherwise the stored first
        // line stays and info2 replaces the key.
        if(incomming.isEmpty()){
            outgoing.add(info1);
            outgoing.add(info2);
        }
        else{
            outgoing.add(incomming.get(0));
            outgoing.add(info2);
        }
        try{
            Files.write(file_out, outgoing, rules, StandardOpenOption.TRUNCATE_EXISTING);
        }
        catch(IOException e){}
        return okey;
    }
    
    public ArrayList reg_prod(){
        ArrayList<String> productList = new ArrayList();
        Path file_out = Paths.get("data","settings.epi");
        Charset rules = Charset.forName("UTF-8");
        ArrayList<String> incomming = new ArrayList();
        try{
            List<String> income = Files.readAllLines(file_out, rules);
            // a stored line of exactly 8 characters counts as a valid key
            for(String interm : income){
                // Every line is checked, the username too: lines "alice" and "ABCD1234" give one
                // entry, while an 8-character username would add a second.
                if(interm.length() == 8){
                    productList.add("OverView");
                }
            }
        }
        catch(IOException e){}
        // A missing or unreadable file yields an empty list.
        return productList;
    }
}
