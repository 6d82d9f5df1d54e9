/*
 * Tests a model that holds six UUID sets named for included and excluded work items, sections and
 * projects. The tests build models with the fluent add and setter methods, write and read them as
 * JSON through one shared Jackson ObjectMapper, and check equality, hash codes and the toString
 * text. Each test builds its own models, so no state passes between tests.
 */
package io.drarodor.client.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidFormatException;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class WorkItemExtractionModelTest {
  /**
   * Fixed UUIDs that differ only in the last digit keep the expected JSON and toString strings
   * predictable.
   */
  private static final UUID A = UUID.fromString("00000000-0000-0000-0000-00000000000a");
  private static final UUID B = UUID.fromString("00000000-0000-0000-0000-00000000000b");
  private static final UUID C = UUID.fromString("00000000-0000-0000-0000-00000000000c");

  /**
   * A default mapper writes null properties, which the first JSON assertion relies on.
   */
  private final ObjectMapper mapper = new ObjectMapper();

  @Test
  void buildsRulesInCode() {
    Set<UUID> sections = new LinkedHashSet<>(List.of(C));
    // B is added twice; the set keeps its first position, so the order is B then A.
    WorkItemExtractionModel model = new WorkItemExtractionModel()
        .addIncludeWorkItemsItem(B).addIncludeWorkItemsItem(A).addIncludeWorkItemsItem(B)
        .includeSections(sections)
        .addIncludeProjectsItem(A)
        .addExcludeWorkItemsItem(B)
        .addExcludeSectionsItem(C)
        .addExcludeProjectsItem(A).addExcludeProjectsItem(C);

    assertEquals(List.of(B, A), inOrder(model.getIncludeWorkItems()));
    // The set passed in is stored as is, not copied, so later changes to it show in the model.
    assertSame(sections, model.getIncludeSections());
    assertEquals(Set.of(A), model.getIncludeProjects());
    assertEquals(Set.of(B), model.getExcludeWorkItems());
    assertEquals(Set.of(C), model.getExcludeSections());
    assertEquals(List.of(A, C), inOrder(model.getExcludeProjects()));
  }

  @Test
  void writesJsonInFixedOrderWithNullsPerMapper() throws Exception {
    WorkItemExtractionModel model = new WorkItemExtractionModel()
        .addExcludeProjectsItem(C).addIncludeSectionsItem(B).addIncludeWorkItemsItem(A);

    // Properties come out in a fixed order whatever order the calls were made in: excludeProjects
    // was added first but is written last, and the unset sets appear as null.
    assertEquals("{\"includeWorkItems\":[\"" + A + "\"],\"includeSections\":[\"" + B + "\"],"
        + "\"includeProjects\":null,\"excludeWorkItems\":null,\"excludeSections\":null,"
        + "\"excludeProjects\":[\"" + C + "\"]}", mapper.writeValueAsString(model));
    // With NON_NULL, the three null properties are left out entirely.
    ObjectMapper nonNull = new ObjectMapper().setSerializationInclusion(JsonInclude.Include.NON_NULL);
    assertEquals("{\"includeWorkItems\":[\"" + A + "\"],\"includeSections\":[\"" + B + "\"],"
        + "\"excludeProjects\":[\"" + C + "\"]}", nonNull.writeValueAsString(model));
  }

  @Test
  void readsJsonIntoOrderedSets() throws Exception {
    // With the format arguments C, A, B, %1$s is C, %2$s is A and %3$s is B, so includeWorkItems
    // reads [C, A, C] and collapses to C, A.
    String json = "{\"includeWorkItems\":[\"%1$s\",\"%2$s\",\"%1$s\"],\"includeSections\":[\"%2$s\"],"
        + "\"includeProjects\":[\"%3$s\"],\"excludeWorkItems\":[\"%3$s\",\"%1$s\"],"
        + "\"excludeSections\":[\"%1$s\"],\"excludeProjects\":[\"%2$s\",\"%3$s\"]}";
    WorkItemExtractionModel model =
        mapper.readValue(String.format(json, C, A, B), WorkItemExtractionModel.class);

    assertEquals(List.of(C, A), inOrder(model.getIncludeWorkItems()));
    assertEquals(List.of(A), inOrder(model.getIncludeSections()));
    assertEquals(List.of(B), inOrder(model.getIncludeProjects()));
    // excludeWorkItems is [%3$s, %1$s], which is [B, C].
    assertEquals(List.of(B, C), inOrder(model.getExcludeWorkItems()));
    assertEquals(List.of(C), inOrder(model.getExcludeSections()));
    assertEquals(List.of(A, B), inOrder(model.getExcludeProjects()));

    WorkItemExtractionModel sparse =
        mapper.readValue("{\"excludeSections\":[\"" + A + "\"]}", WorkItemExtractionModel.class);
    // The five absent properties stay null, so it equals a model with only that one set.
    assertEquals(new WorkItemExtractionModel().addExcludeSectionsItem(A), sparse);
  }

  /**
   * Checks that a set is a LinkedHashSet, as the add methods and the reader make, and returns its
   * elements in order.
   */
  private static List<UUID> inOrder(Set<UUID> set) {
    // A HashSet would hold the same contents but lose the order that the assertions compare.
    assertInstanceOf(LinkedHashSet.class, set);
    return List.copyOf(set);
  }

  @Test
  void refusesAValueThatIsNotAUuid() {
    // The rejected string shows a non-UUID element fails the whole read instead of being skipped.
    assertThrows(InvalidFormatException.class, () -> mapper.readValue(
        "{\"includeProjects\":[\"not-a-uuid\"]}", WorkItemExtractionModel.class));
  }

  @Test
  void comparesRulesIgnoringOrderButNotNullVersusEmpty() {
    WorkItemExtractionModel ab = new WorkItemExtractionModel()
        .addIncludeWorkItemsItem(A).addIncludeWorkItemsItem(B);
    WorkItemExtractionModel ba = new WorkItemExtractionModel()
        .addIncludeWorkItemsItem(B).addIncludeWorkItemsItem(A);

    // Sets compare by content, so insertion order does not affect equality or the hash.
    assertEquals(ab, ba);
    assertEquals(ab.hashCode(), ba.hashCode());
    // The add call changes ba itself and returns it, so the two models now differ by
    // excludeSections.
    assertNotEquals(ab, ba.addExcludeSectionsItem(C));
    // An empty set and an unset (null) set are not equal.
    assertNotEquals(new WorkItemExtractionModel(),
        new WorkItemExtractionModel().excludeProjects(new LinkedHashSet<>()));
  }

  @Test
  void printsAllSixRules() {
    WorkItemExtractionModel model = new WorkItemExtractionModel()
        .addIncludeSectionsItem(A).addExcludeWorkItemsItem(B);

    // Every rule appears in the JSON order, unset ones as null, each on its own
    // four-space-indented line.
    assertEquals("class WorkItemExtractionModel {\n"
        + "    includeWorkItems: null\n"
        + "    includeSections: [" + A + "]\n"
        + "    includeProjects: null\n"
        + "    excludeWorkItems: [" + B + "]\n"
        + "    excludeSections: null\n"
        + "    excludeProjects: null\n"
        + "}", model.toString());
  }
}
