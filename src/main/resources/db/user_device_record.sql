-- The server database's table of band sport records, as DecodeData.main reads it.
CREATE TABLE user_device_record (
    record_id INT IDENTITY PRIMARY KEY,
    user_id INT NOT NULL,
    device_id VARCHAR(50),
    start_time DATETIME NOT NULL,
    state INT,
    step INT,
    duration INT,
    distance INT
);
