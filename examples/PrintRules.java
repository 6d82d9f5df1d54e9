import com.fasterxml.jackson.databind.ObjectMapper;

import io.drarodor.client.model.WorkItemExtractionModel;

import java.io.File;

/**
 * Example caller: reads the rules from the JSON file named on the command line, prints the model
 * and then the model written back as JSON.
 **/
public class PrintRules {
  public static void main(String[] args) throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    WorkItemExtractionModel rules = mapper.readValue(new File(args[0]), WorkItemExtractionModel.class);
    System.out.println(rules);
    System.out.println(mapper.writerWithDefaultPrettyPrinter().writeValueAsString(rules));
  }
}
