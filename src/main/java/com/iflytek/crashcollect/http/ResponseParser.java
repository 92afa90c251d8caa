/*
 * Reads the server's XML reply into a Result. The root's children are flattened into a map from
 * name to text, and only the status and descinfo entries are kept.
 */
package com.iflytek.crashcollect.http;

import com.iflytek.crashcollect.xml.XmlNode;
import com.iflytek.crashcollect.xml.XmlParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 解析服务器返回的xml字符流
 *
 */
public class ResponseParser
{

  /**
   * 解析返回的xml数据
   *
   * @param data
   *          数据
   * @return 返回对象
   */
  public static Result parse(String data)
  {
    Result result;
    HashMap<String, String> mapValues = new HashMap<>();

    XmlNode myXmlNode = XmlParser.parse(data).getRoot();
    // The root element's own name is dropped and keys start at its children. For
    // <r><status>000000</status><descinfo>ok</descinfo></r> the map is {status=000000,
    // descinfo=ok}.
    flatten("", mapValues, myXmlNode.getChildren());

    String status = mapValues.get("status");
    // An element missing from the reply gives null in the Result.
    String descInfo = mapValues.get("descinfo");

    result = new Result(status, descInfo);

    return result;
  }

  /**
   * Keys are built by concatenation. An element with children adds its name and always its index
   * to the prefix; a leaf adds its name, plus its index only when it has same-named siblings.
   * Example: two <item> leaves under the root give item0 and item1, and <data><id>7</id></data>
   * gives data0id. A later equal key overwrites an earlier one.
   */
  private static void flatten(String chiledName, HashMap<String, String> mapData, LinkedHashMap<String, List<XmlNode>> mapNodes)
  {
    Iterator<Map.Entry<String, List<XmlNode>>> iter = mapNodes.entrySet().iterator();

    // The iterator is advanced in step with the size, so entries are visited in the order the
    // LinkedHashMap holds them.
    for (int i = 0; i < mapNodes.size(); i++)
    {
      Map.Entry<String, List<XmlNode>> entry = iter.next();

      for (int j = 0; j < entry.getValue().size(); j++)
      {
        LinkedHashMap<String, List<XmlNode>> nextEntry = entry.getValue().get(j).getChildren();

        if (nextEntry != null && nextEntry.size() != 0)
        {
          String keyName = (chiledName + entry.getKey());
          flatten((keyName + j), mapData, nextEntry);
        }
        else
        {
          if (1 == entry.getValue().size())
          {
            mapData.put((chiledName + entry.getKey()), (entry.getValue().get(j).getValue()));
          }
          else
          {
            mapData.put((chiledName + entry.getKey() + j), (entry.getValue().get(j).getValue()));
          }
        }
      }

    }
  }

}
