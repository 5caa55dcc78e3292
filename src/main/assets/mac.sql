-- The MAC vendor table that MacDao reads, built into mac.db beside it with:
--   rm -f mac.db && sqlite3 mac.db < mac.sql
-- Keys are the first three bytes of a MAC as "AA-BB-CC", makers as the IEEE OUI registry names them.
PRAGMA user_version = 1;
CREATE TABLE mac (ID INTEGER, MAC TEXT, MANUFACTURER TEXT);
INSERT INTO mac VALUES
  (1, '00-03-93', 'Apple, Inc.'),
  (2, '00-E0-FC', 'HUAWEI TECHNOLOGIES CO.,LTD'),
  (3, '64-09-80', 'Xiaomi Communications Co Ltd'),
  (4, '14-CC-20', 'TP-LINK TECHNOLOGIES CO.,LTD.'),
  (5, '00-02-B3', 'Intel Corporation'),
  (6, '00-14-22', 'Dell Inc.'),
  (7, 'B8-27-EB', 'Raspberry Pi Foundation');
